/*
 * Applies a signature change from a notification. A cached friend's model and grouped friend data
 * are updated, and if the user is the own account its stored signature is updated too. Code 201
 * carrying the signature is posted for every notice that parses. The friend row is written to the
 * database last. The handle override adds a code 207 notice after the base handling.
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
 * # 修改签名
 *
 */
public class UserSignatureHandler extends BaseHandler {

    private final AppLogger logger = new AppLogger(UserSignatureHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmMessage) throws Throwable {
        try {
            Messages.UserSignatureNty nty = Messages.UserSignatureNty.parseFrom(tmMessage.getBody());
            logHead(tmMessage.getHead(), nty);

            Friend friend = MTDtManager.getDefault().findFriendByFriendUserId(nty.getUserId());
            if (StringUtils2.isNotNull(friend)) {
                friend.setUserSignature(nty.getUserSignature());
                // Only the signature is changed on the cached friend before the model is rebuilt.
                FriendModel friendModel = MTDtManager.getDefault().addOrUpdateFriendDetail(friend);

                AllFriendGroupsModel allFriendGroupsModel = MTCoreData.getDefault().getAllFriendGroupsModel();
                // Without a loaded group model only the group update and its notices are skipped.
                if (!StringUtils2.isNull(allFriendGroupsModel) && !StringUtils2.isNull(allFriendGroupsModel.getFriendGroups())) {
                String friendGroupId = friend.getFriendGroupId();
                allFriendGroupsModel.updateFriend(friend.getFriendUserId(), friendGroupId, friendModel);

                IMidBizNotice midBizNotice = MTDtManager.getDefault().getMidBizNotice();
                if (midBizNotice != null) {
                    midBizNotice.onPostAllFriendDivide(allFriendGroupsModel);//广齐朋友信息
                }

                //推送通知
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,new DataModel(2000,allFriendGroupsModel)));
                }
            }

            //是否自己
            if (nty.getUserId().equals(MTCoreData.getDefault().getSelfInfo().getAccount().getUserId())) {
              // This step is independent of the friend lookup, so the own account's signature is
              // stored even though no friend matches.
              getAccountService().updateSignature(nty.getUserId(), nty.getUserSignature());
            }

            // # 修改签名
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(nty.getUserSignature(), 201)));
            // The database write comes after every notice, so a failure here is only logged and
            // the notices have already been sent.
            if (friend != null) {
                getFriendService().addOrUpdate(friend);
            }

        } catch (Exception e) {
            e.printStackTrace();
            logger.errorMessage(e.getMessage());
        }
    }

    @Override
    public Object handle(Object msg) {
        // Every message through handle gets the 207 notice after the base handling, and the method
        // returns null in place of the base result.
        super.handle(msg);
        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(207)));
        return null;
    }
}
