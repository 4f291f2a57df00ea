/*
 * Applies an avatar change from a notification. For the own account it upserts an Account holding
 * only the user id and head fields. It pushes the result into MTCoreData and posts the self info
 * plus code 204. For a cached friend it updates the cache and the database and posts 122. If
 * grouped friend data is loaded, it also refreshes that data, notifies the mid-layer listener and
 * posts 2000 and 1057. Unknown users cause no change, and exceptions are logged.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.AllFriendGroupsModel;
import com.zennoza.tm.tminner.android.pojo.sdkbean.friend.FriendModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.DataModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.IMidBizNotice;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Account;
import greendao.gen.Friend;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType2;

/**
 * 修改头像
 */
public class UserHeadHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(UserHeadHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        try {

            Messages.UserHeadNty nty = Messages.UserHeadNty.parseFrom(tmMessage.getBody());
            logHead(tmMessage.getHead(), nty);



            String userId = nty.getUserId();
            if (userId.equals(getSelfUserId())) {//修改自己的头像

                // Only the id and head fields are set here; the Account returned by addOrUpdate,
                // not this one, is handed to MTCoreData.
                Account account = new Account();
                account.setUserId(userId);

                account.setUserHeadId(nty.getUserHeadId());
                account.setUserHeadType((long) nty.getUserHeadType().getNumber());

                account = DBHelper.getDefault().getAccountService().addOrUpdate(account);
                MTCoreData.getDefault().updateUserAccount(account);

                // USER_INFO_UPDATA carries the self info read after updateUserAccount, so
                // listeners see the new avatar.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.USER_INFO_UPDATA, MTCoreData.getDefault().getSelfInfo()));
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(204)));

                return;

            } else {//修改朋友头像
                Friend friend = MTDtManager.getDefault().findFriendByFriendUserId(nty.getUserId());
                if (friend != null) {
                    friend.setUserHeadId(nty.getUserHeadId());
                    // The owner and friend ids are set again so the row written by
                    // getFriendService matches this account and the notifying user.
                    friend.setUserId(getSelfUserId());
                    friend.setFriendUserId(nty.getUserId());
                    friend.setUserHeadType((long) nty.getUserHeadType().getNumber());

                    // The in-memory model is updated first, then the database, and the 122 notice
                    // carries the returned model.
                    FriendModel friendModel = MTDtManager.getDefault().addOrUpdateFriendDetail(friend);
                    getFriendService().addOrUpdate(friend);
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(122, friendModel)));

                    AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();

                    // The friend row and the 122 notice are already saved, so an unloaded group
                    // model skips only the group refresh and the later notices.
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
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(userId, 1057)));
                }
            }

        } catch (Exception e) {
            logger.logException(e);
        }
    }

}
