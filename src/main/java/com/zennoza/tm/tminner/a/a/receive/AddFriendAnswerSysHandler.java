/*
 * Handles the server notice that answers a friend request. It decodes the protobuf body and looks
 * up the current user's still-valid verification record by the notice's transaction id. It then
 * copies the answer code and timestamp onto that record, saves it, and posts a bus notice with
 * code 601 carrying the requester's id. When no matching record is found, nothing is stored or
 * posted.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Verification;

public class AddFriendAnswerSysHandler extends ConversationProcessor {
    @Override
    public void onProtocol(final TMProtocol packet) throws Throwable {
        try {
            Messages.AddFriendAnswerSysNty addFriendAnswerSysNty = Messages.AddFriendAnswerSysNty.parseFrom(packet.getBody());
            logHead(
                packet.getHead(),
                addFriendAnswerSysNty
            );
            Verification verification = DBHelper.getDefault()
                .getVerificationService()
                .getVaildVerificationByUuid(
                    getSelfUserId(),
                    addFriendAnswerSysNty.getTransactionId()
                );
            // A missing or no-longer-valid record ends handling here, and no new verification row
            // is created for the stray answer.
            if (verification == null) {
                return;
            }
            // The status is the decimal string of the answer enum's protobuf number, so an answer
            // numbered 1 is stored as "1".
            verification.setStatus(
                "" + addFriendAnswerSysNty.getAnswer().getNumber()
            );
            verification.setTimestamp(addFriendAnswerSysNty.getTimestamp());
            verification.setUuid(addFriendAnswerSysNty.getTransactionId());
            DBHelper.getDefault()
                .getVerificationService()
                .addOrUpdate(getSelfUserId(), verification);
            BizRxBus.getDefault().post(
                new BizMtNotice(
                    MessageType2.UNKNOWN,
                    new MessageModel(
                        verification.getSrcUserId(),
                        601
                    )
                )
            );
        }
        catch (Exception e) {
            // Parse and database failures are printed and swallowed here, so the throws clause
            // never passes them to the caller.
            e.printStackTrace();
        }
    }
}
