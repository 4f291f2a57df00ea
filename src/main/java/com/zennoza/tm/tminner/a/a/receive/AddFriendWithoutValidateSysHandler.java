/*
 * Handles the notice that a friend was added without a verification step. Its handler only reads
 * the target user's id and posts three bus notices: one with code 502 and no id, then codes 400
 * and 4002 carrying that id. Nothing is written to the database in this path. The deprecated
 * recordAcceptedFriend stores an accepted verification and a verification-type conversation for a
 * given user id, using local NTP time in place of a notice timestamp.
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
import com.zennoza.tm.tminner.util2.NtpSyncManager;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.Friend;
import greendao.gen.Verification;

import java.util.UUID;

/**
 * 添加好友无需验证成功通知
 *
 */
public class AddFriendWithoutValidateSysHandler extends ConversationProcessor {

    @Override
    public void onProtocol(final TMProtocol packet) throws Throwable {
        try {
            Messages.AddFriendWithoutValidateSucceededSysNty addFriendWithoutValidateSucceededSysNty = Messages.AddFriendWithoutValidateSucceededSysNty.parseFrom(packet.getBody());

            // Only the target's id is read from the notice; its other fields are ignored here.
            String targetFriendUserId=addFriendWithoutValidateSucceededSysNty.getTargetFriendUserId();

            // 刷新UI
            BizRxBus.getDefault().post(
                    new BizMtNotice(
                            MessageType2.UNKNOWN,
                            new MessageModel(502)
                    )
            );
            // The 400 and 4002 notices carry the target's id so subscribers can tell which user
            // was added, while 502 carries none.
            BizRxBus.getDefault().post(
                    new BizMtNotice(
                            MessageType2.UNKNOWN,
                            new MessageModel(
                                    targetFriendUserId,
                                    400
                            )
                    )
            );

            BizRxBus.getDefault().post(
                    new BizMtNotice(
                            MessageType2.UNKNOWN,
                            new MessageModel(
                                    targetFriendUserId,
                                    4002
                            )
                    )
            );
        } catch (Exception e) {
            // Parse failures are printed and swallowed, so no notices are posted for a malformed
            // body.
            e.printStackTrace();
        }
    }

    @Deprecated
    public void recordAcceptedFriend(String userId) {
        // The friend lookup only supplies a display name; when no local friend row exists, the
        // name stays unset and the record is still saved.
        Friend friend =
                DBHelper.getDefault().getFriendDb().getFriend(
                        getSelfUserId(),
                        userId
                );

        Verification verification = new Verification();
        verification.setExt("");
        verification.setUserId(getSelfUserId());
        // With no server message id to copy, a random UUID is used as the server message id.
        verification.setSvrMsgId(UUID.randomUUID().toString());
        verification.setStatus(StatusCode.AGREE.getCode() + "");
        if (StringUtils2.isNotNull(friend)) {
            verification.setSrcUserName(friend.getUserName());
        }
        // NTP time is read separately here and for the conversation below, so the two timestamps
        // can differ by the time between the calls.
        verification.setTimestamp(NtpSyncManager.getNtpTime());
        verification.setSrcUserId(userId);
        verification.setSrcFriendGroupId("");
        verification.setRemark("");
        verification.setUuid(UUID.randomUUID().toString());
        // SUCCESS_ADD_FRIEND with AGREE gives the same index and status as a normal accepted
        // request.
        verification.setIndex(IndexCode.SUCCESS_ADD_FRIEND.getCode() + "");

        // 记录对方同意验证条目
        DBHelper
                .getDefault()
                .getVerificationService()
                .addOrUpdate(getSelfUserId(), verification);

        // 处理新添加的会话
        Conversation conversation = new Conversation();
        conversation.setUserId(getSelfUserId());
        // Role 1 and the verification contact type match the other verification handlers, so this
        // entry shares their conversation slot.
        conversation.setRole(1);
        conversation.setRecentId(userId);
        conversation.setRecentContactType(AppConfig.VERIFICATION_CONTACT_TYPE);
        conversation.setTimestamp(NtpSyncManager.getNtpTime());
        ConversationInfoModel conversationModel = new ConversationInfoModel();
        conversationModel.setConversation(conversation);
        // One unread is counted for this generated entry.
        conversationModel.setUnread(1);

        // 把新的会话储存到内存和数据库中
        addVerifiedConversation(
                conversationModel,
                conversation.getRecentContactType()
        );

        // The stored conversation for this contact type is updated after the in-memory add, from
        // the same object.
        DBHelper
                .getDefault()
                .getConversationService()
                .updateByContactType(conversation);

        // 刷新UI
        if (
                MTDtManager.getDefault().getLoginStatus() > 0
        ) {
            // The 302 refresh is posted only while the login status is positive.
            BizRxBus.getDefault().post(
                    new BizMtNotice(
                            MessageType2.UNKNOWN,
                            new MessageModel(302)
                    )
            );
        }
    }
}
