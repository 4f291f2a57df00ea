/*
 * Handles the notice that the target refused the current user's friend request. It builds a new
 * verification row marked refused and saves it. It then builds a conversation of the verification
 * contact type for the target, registers it through the inherited addVerifiedConversation, and
 * updates the stored conversation by contact type. A refresh notice with code 302 is posted only
 * while the login status is positive. Any exception is printed and not rethrown.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.IndexCode;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.StatusCode;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.Verification;

import java.util.UUID;

/*******************************************************************************
 * 添加好友拒绝通知
 *
 */
public class AddFriendFailSysHandler extends ConversationProcessor {
    @Override
    public void onProtocol(final TMProtocol packet) throws Throwable {
        try {
            Messages.AddFriendFailSysNty addFriendFailSysNty = Messages.AddFriendFailSysNty.parseFrom(packet.getBody());
            logHead(
                packet.getHead(),
                addFriendFailSysNty
            );
            // A fresh row is built on every notice rather than updating the request the current
            // user sent.
            Verification verification = new Verification();
            verification.setExt(addFriendFailSysNty.getExt());
            verification.setUserId(getSelfUserId());
            verification.setSvrMsgId(addFriendFailSysNty.getSvrMsgId());
            // Status and index are stored as strings of the enum codes, the same string form the
            // other verification handlers use.
            verification.setStatus(StatusCode.REFUSE.getCode() + "");
            verification.setSrcUserName(
                addFriendFailSysNty.getTargetFriendUserName()
            );
            verification.setTimestamp(addFriendFailSysNty.getTimestamp());
            // The "src" fields hold the user who refused, so the entry names the other party
            // rather than the current user.
            verification.setSrcUserId(
                addFriendFailSysNty.getTargetFriendUserId()
            );
            // Group id and remark are blank because the refusal notice carries neither.
            verification.setSrcFriendGroupId("");
            verification.setRemark("");
            // The uuid is random because this notice supplies no transaction id to key the row on.
            verification.setUuid(UUID.randomUUID().toString());
            verification.setIndex(IndexCode.REFUSE_ADD_FRIEND.getCode() + "");

            // 记录对方拒绝验证条目
            DBHelper
                .getDefault()
                .getVerificationService()
                .addOrUpdate(getSelfUserId(), verification);

            // 处理新添加的会话
            Conversation conversation = new Conversation();
            conversation.setUserId(getSelfUserId());
            // Role 1 and the verification contact type are the values every friend-verification
            // path here uses. This places refusals in the same conversation slot as requests and
            // acceptances.
            conversation.setRole(1);
            conversation.setRecentId(
                addFriendFailSysNty.getTargetFriendUserId()
            );
            conversation.setRecentContactType(AppConfig.VERIFICATION_CONTACT_TYPE);
            conversation.setTimestamp(addFriendFailSysNty.getTimestamp());
            ConversationInfoModel conversationModel = new ConversationInfoModel();
            conversationModel.setConversation(conversation);
            // One unread is counted for this single new verification entry.
            conversationModel.setUnread(1);

            // 把新的会话储存到内存和数据库中
            addVerifiedConversation(
                conversationModel,
                conversation.getRecentContactType()
            );

            // After the in-memory registration, the stored conversation for this contact type is
            // updated from the same object, so its recent id and timestamp follow the latest
            // notice.
            DBHelper
                .getDefault()
                .getConversationService()
                .updateByContactType(conversation);

            // 刷新UI
            if (
                MTDtManager.getDefault().getLoginStatus() > 0
            ) {
                // While the login status is zero or below, the refusal is still saved, but no
                // refresh notice is posted.
                BizRxBus.getDefault().post(
                    new BizMtNotice(
                        MessageType2.UNKNOWN,
                        new MessageModel(302)
                    )
                );
            }
        }
        catch (Exception e) {
            // Failures at any step are printed only; steps already done, such as the saved
            // verification, are not rolled back.
            e.printStackTrace();
        }
    }
}
