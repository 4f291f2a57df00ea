/*
 * Handles the notice that another user has added the current user as a friend. When the notice
 * says that user is already a friend, nothing happens. Otherwise it stores an agreed verification
 * with the ACCEPT_ADD_FRIEND index and registers a verification-type conversation with one unread.
 * It then posts a notice with code 601, which does not check the login status. Errors are printed
 * and swallowed.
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
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.Verification;

import java.util.UUID;

public class AddedFriendSucceededSysHandler extends ConversationProcessor {

    @Override
    public void onProtocol(final TMProtocol packet) throws Throwable {
        try {
            Messages.AddedFriendSucceededSysNty nty = Messages.AddedFriendSucceededSysNty
                    .parseFrom(packet.getBody());
            logHead(
                packet.getHead(),
                nty
            );
            // 如果是我好友不做处理
            if (nty.getIsMyFriend()) {
                // Returning here skips storage and the UI notice entirely, so an existing friend
                // gets no new entry or unread count.
                return;
            }
            // A fresh row with a random uuid is built every time; no earlier verification is
            // looked up.
            Verification verification = new Verification();
            verification.setExt("");
            verification.setSrcFriendGroupId("");
            verification.setUserId(getSelfUserId());
            verification.setRemark("");
            // The server message id is empty because this notice does not supply one that is read
            // here.
            verification.setSvrMsgId("");
            verification.setStatus(StatusCode.AGREE.getCode() + "");
            // The "src" fields hold the user who added the current user.
            verification.setSrcUserName(nty.getSrcFriendUserName());
            verification.setTimestamp(nty.getTimestamp());
            verification.setUuid(UUID.randomUUID().toString());
            verification.setSrcUserId(nty.getSrcFriendUserId());
            // ACCEPT_ADD_FRIEND separates this case, where someone else's addition went through,
            // from SUCCESS_ADD_FRIEND, which is used for the current user's own accepted request.
            verification
                    .setIndex(IndexCode.ACCEPT_ADD_FRIEND.getCode() + "");

            // 记录对方同意验证条目
            DBHelper
                    .getDefault()
                    .getVerificationService()
                    .addOrUpdate(getSelfUserId(), verification);

            // 处理新添加的会话
            Conversation conversation = new Conversation();
            conversation.setUserId(getSelfUserId());
            // Role 1 and the verification contact type put this entry in the same slot as the
            // other friend-verification events.
            conversation.setRole(1);
            conversation.setRecentId(nty.getSrcFriendUserId());
            conversation.setRecentContactType(AppConfig.VERIFICATION_CONTACT_TYPE);
            conversation.setTimestamp(nty.getTimestamp());
            ConversationInfoModel conversationModel = new ConversationInfoModel();
            conversationModel.setConversation(conversation);
            // The unread count starts at 1 for this one entry.
            conversationModel.setUnread(1);

            // 把新的会话储存到内存和数据库中
            addVerifiedConversation(
                conversationModel,
                conversation.getRecentContactType()
            );

            // The database conversation for this contact type is updated from the same object
            // after the in-memory add.
            DBHelper
                    .getDefault()
                    .getConversationService()
                    .updateByContactType(conversation);

            // 刷新UI
            BizRxBus.getDefault().post(
                    new BizMtNotice(
                            MessageType2.UNKNOWN,
                            new MessageModel(601)
                    )
            );
        } catch (Exception e) {
            // Failures are printed only; writes done before the failure remain.
            e.printStackTrace();
        }
    }
}
