/*
 * Handles a pendant change notification. It writes the pendant type number as a string to the
 * account table when the change concerns the current user, and to the friend table otherwise. It
 * then runs the base onProtocol. No try block is used, so a parse or storage failure propagates to
 * the caller and skips the base call.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.TimeoutChecker;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 这是用户点亮胸章的通知
 */
public class UserPendantHandler extends ConversationProcessor {

    @Override
    public void onProtocol(TMProtocol protocol) throws Throwable {
        Messages.UserPendantNty userPendantNty = Messages.UserPendantNty.parseFrom(protocol.getBody());
        logHead(protocol.getHead(), userPendantNty);
        String userId = userPendantNty.getUserid();
        String pand = userPendantNty.getPendantType().getNumber() + "";
        if (userId.equals(getSelfUserId())) {
            // For the current user the ChangeHeadPandentReq timer is cleared and code 1044 posted;
            // for others codes 1041 and 1056, with the user id, are posted.
            TimeoutChecker.getInstance().remove("ChangeHeadPandentReq");
            DBHelper.getDefault().getAccountService().updateHeadPandent(userId, pand);
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(1044)));
        } else {
            DBHelper.getDefault().getFriendDb().updatePandnetType(getSelfUserId(), userId, pand);
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(1041)));
            BizRxBus.getDefault().post(new BizMtNotice<>(MessageType2.UNKNOWN, new MessageModel(userId, 1056)));
        }
        super.onProtocol(protocol);
    }
}
