/*
 * Handles the notice that the target accepted the current user's friend request. It stores a new
 * verification row with the agree status and the success index, then registers a verification-type
 * conversation for the target in memory and in the database. A refresh notice with code 302 is
 * posted only while the login status is positive. Parse or storage errors are printed and
 * swallowed.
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
 * 添加好友成功通知
 *
 */
public class AddFriendSucceededSysHandler extends ConversationProcessor {
    @Override
    public void onProtocol(final TMProtocol packet) throws Throwable {
        try {
            Messages.AddFriendSucceededSysNty addFriendSucceededSysNty = Messages.AddFriendSucceededSysNty.parseFrom(packet.getBody());
            logHead(
                packet.getHead(),
                addFriendSucceededSysNty
            );
            // The row is built from scratch, not looked up by transaction id as the answer handler
            // does, so each success notice adds its own entry.
            Verification verification = new Verification();
            // Extension, group id and remark are set to empty strings because this notice carries
            // none of them.
            verification.setExt("");
            verification.setSrcFriendGroupId("");
            verification.setUserId(getSelfUserId());
            verification.setRemark("");
            verification.setSvrMsgId(addFriendSucceededSysNty.getSvrMsgId());
            // AGREE with SUCCESS_ADD_FRIEND marks the current user's own request as accepted.
            // ACCEPT_ADD_FRIEND is kept for the case where someone else's addition succeeded.
            verification.setStatus(StatusCode.AGREE.getCode() + "");
            verification.setSrcUserName(
                addFriendSucceededSysNty.getTargetFriendUserName()
            );
            verification.setTimestamp(
                addFriendSucceededSysNty.getTimestamp()
            );
            // A random uuid gives the row its own key; the notice's fields are not used for it.
            verification.setUuid(UUID.randomUUID().toString());
            // The "src" user here is the target who accepted, so the verification list shows that
            // person.
            verification.setSrcUserId(
                addFriendSucceededSysNty.getTargetFriendUserId()
            );
            verification
                .setIndex(IndexCode.SUCCESS_ADD_FRIEND.getCode() + "");

            // 记录对方同意验证条目
            DBHelper
                .getDefault()
                .getVerificationService()
                .addOrUpdate(getSelfUserId(), verification);

            // 处理新添加的会话
            Conversation conversation = new Conversation();
            conversation.setUserId(getSelfUserId());
            // Role 1 and the verification contact type match the other friend-verification
            // handlers, so all of these updates land in one conversation slot.
            conversation.setRole(1);
            conversation.setRecentId(
                addFriendSucceededSysNty.getTargetFriendUserId()
            );
            conversation.setRecentContactType(AppConfig.VERIFICATION_CONTACT_TYPE);
            conversation.setTimestamp(
                addFriendSucceededSysNty.getTimestamp()
            );

            ConversationInfoModel conversationModel = new ConversationInfoModel();
            conversationModel.setConversation(conversation);
            // The unread count starts at 1 for the single new acceptance entry.
            conversationModel.setUnread(1);

            // 把新的会话储存到内存和数据库中
            addVerifiedConversation(
                conversationModel,
                conversation.getRecentContactType()
            );

            // The database conversation row for this contact type is updated after the in-memory
            // add, so both reflect this notice's target and timestamp.
            DBHelper
                .getDefault()
                .getConversationService()
                .updateByContactType(conversation);

            // 刷新UI
            if (
                MTDtManager.getDefault().getLoginStatus() > 0
            ) {
                // No refresh is posted when the login status is not positive, but the stored data
                // above is still written.
                BizRxBus.getDefault().post(
                    new BizMtNotice(
                        MessageType2.UNKNOWN,
                        new MessageModel(302)
                    )
                );
            }
        }
        catch (Exception e) {
            // Errors are printed only, and earlier writes stay in place.
            e.printStackTrace();
        }
    }
}
