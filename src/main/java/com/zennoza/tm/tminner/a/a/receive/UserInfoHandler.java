/*
 * Applies a friend's nickname and avatar change from a notification. It updates the cached friend
 * and its database row and posts code 123. If grouped friend data is loaded, it refreshes that
 * data, notifies the mid-layer listener and posts 2000 and 1062. Notices about the own account and
 * users not in the cache change nothing, and exceptions are logged.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Friend;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;

/**
 * # 修改昵称
 */
public class UserInfoHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(UserInfoHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        try {
            Messages.UserInfoNty nty = Messages.UserInfoNty.parseFrom(tmMessage.getBody());
            logHead(tmMessage.getHead(), nty);

            String userId = nty.getUserId();
            // A notice about the own account returns here, leaving the local account as it is.
            if (userId.equals(getSelfUserId())) {


                return;

            } else {
                // # 修改朋友昵称
                Friend friend = MTDtManager.getDefault().findFriendByFriendUserId(nty.getUserId());
                if (friend != null) {
                    friend.setUserId(getSelfUserId());
                    friend.setFriendUserId(nty.getUserId());
                    // Avatar fields are overwritten together with the nickname, so the cached
                    // friend takes all three values from this notice.
                    friend.setUserHeadId(nty.getUserHeadId());
                    friend.setUserHeadType((long) nty.getUserHeadType().getNumber());
                    friend.setUserNickName(nty.getUserNickName());

                    FriendModel friendModel = MTDtManager.getDefault().addOrUpdateFriendDetail(friend);

                    // Database write follows the cache update; the 123 notice carries the
                    // refreshed model.
                    getFriendService().addOrUpdate(friend);
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(123, friendModel)));

                    AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
                    // When no group model is loaded, the method returns after the friend update
                    // and the 123 notice.
                    if (StringUtils2.isNull(allFriendGroupsModel) || StringUtils2.isNull(allFriendGroupsModel.getFriendGroups())) {
                        return;
                    }

                    allFriendGroupsModel.updateFriend(userId, friend.getFriendGroupId(), friendModel);
                    IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
                    if (midBizNotice != null) {
                        midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);//广齐朋友信息
                    }
                    //推送通知
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new DataModel(2000,allFriendGroupsModel)));
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(userId, 1062)));
                }
            }

        } catch (Exception e) {
            logger.logException(e);
        }
    }

}
