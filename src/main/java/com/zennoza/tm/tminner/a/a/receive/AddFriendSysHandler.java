/*
 * Handles an incoming friend request from another user. It stores a pending verification keyed by
 * the notice's transaction id and registers a verification-type conversation with one unread. It
 * then posts a notice with code 601, builds a text MessageInfo from the verification through
 * toMessageInfo, stores it as a code-602 model in MTCoreData and posts that model. A code-302
 * refresh follows only while logged in. The stored transaction id is what
 * AddFriendAnswerSysHandler later looks up when the answer to this request arrives.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;
import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.IndexCode;
import com.zennoza.tm.tminner.android.pojo.viewmodel.verification.StatusCode;
import com.zennoza.tm.tminner.greendao.DBHelper;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.util.AppConfig;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;
import greendao.gen.Verification;

public class AddFriendSysHandler extends ConversationProcessor {
    private final AppLogger logger =
        new AppLogger(AddFriendSysHandler.class.getSimpleName());

    @Override
    public void onProtocol(final TMProtocol packet) throws Throwable {
        try {
            Messages.AddFriendSysNty addFriendSysNty = Messages.AddFriendSysNty.parseFrom(packet.getBody());
            logHead(
                packet.getHead(),
                addFriendSysNty
            );
            // Unlike the accept and refuse handlers, this row keeps the requester's extension,
            // chosen friend group and remark from the notice.
            final Verification verification = new Verification();
            verification.setExt(addFriendSysNty.getExt());
            verification.setSrcFriendGroupId(
                addFriendSysNty.getSrcFriendGroupId()
            );
            verification.setUserId(getSelfUserId());
            verification.setRemark(addFriendSysNty.getRemark());
            verification.setSvrMsgId(addFriendSysNty.getSvrMsgId());
            // AGREE_OR_REFUSE marks the request as still waiting for the current user's decision.
            verification
                .setStatus(StatusCode.AGREE_OR_REFUSE.getCode() + "");
            verification.setSrcUserName(addFriendSysNty.getSrcUserName());
            verification.setTimestamp(addFriendSysNty.getTimestamp());
            // The uuid is the server's transaction id rather than a random value, so an answer
            // notice carrying the same id can find this row again.
            verification.setUuid(addFriendSysNty.getTransactionId());
            verification.setSrcUserId(addFriendSysNty.getSrcUserId());
            // ASK_AND_ADD_FRIEND marks the entry as a request made to the current user, as opposed
            // to results of the current user's own requests.
            verification.setIndex(IndexCode.ASK_AND_ADD_FRIEND.getCode() + "");

            // 记录验证条目
            DBHelper
                .getDefault()
                .getVerificationService()
                .addOrUpdate(getSelfUserId(), verification);

            // 处理新的好友会话
            Conversation conversation = new Conversation();
            conversation.setUserId(getSelfUserId());
            // Role 1 and the verification contact type group this request with the other
            // friend-verification entries.
            conversation.setRole(1);
            conversation.setRecentId(addFriendSysNty.getSrcUserId());
            conversation.setRecentContactType(AppConfig.VERIFICATION_CONTACT_TYPE);
            conversation.setTimestamp(addFriendSysNty.getTimestamp());

            ConversationInfoModel conversationModel = new ConversationInfoModel();
            conversationModel.setConversation(conversation);
            // The new request counts as one unread item in the verification conversation.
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

            // This 601 notice carries no user id, unlike the one the answer handler posts.
            BizRxBus.getDefault().post(
                new BizMtNotice(
                    MessageType2.UNKNOWN,
                    new MessageModel(601)
                )
            );
            // The verification built above becomes a text message so the request can also appear
            // as a chat-style item.
            MessageInfo messageInfo = toMessageInfo(verification);
            // The code-602 model is stored in MTCoreData first, and the post below reads it back
            // from there, so the bus and later MTCoreData readers get the same model.
            MTCoreData
                .getDefault()
                .setMessageModel(
                    new MessageModel(
                        messageInfo,
                        602,
                        false
                    )
                );
            BizRxBus.getDefault().post(
                new BizMtNotice(
                    MessageType2.UNKNOWN,
                    MTCoreData.getDefault().getMessageModel()
                )
            );

            // 刷新UI
            if (
                MTDtManager.getDefault().getLoginStatus() > 0
            ) {
                // The 302 refresh is skipped while the login status is not positive. The 601 and
                // 602 notices above are posted regardless.
                BizRxBus.getDefault().post(
                    new BizMtNotice(
                        MessageType2.UNKNOWN,
                        new MessageModel(302)
                    )
                );
            }
        }
        catch (Exception e) {
            // Exceptions are printed and swallowed, so a failure partway leaves earlier writes and
            // posts in place.
            e.printStackTrace();
        }
    }

    /**
     * Builds a text MessageInfo from a verification, copying only the requester id and timestamp
     * and fixing the other fields. For example, a verification from user "u1" at timestamp 1000
     * yields a text message from "u1" to "u1" at 1000 with the fixed notice text.
     */
    public MessageInfo toMessageInfo(Verification verification) {
        long timestamp = verification.getTimestamp();
        MessageInfo messageInfo = new MessageInfo();
        messageInfo.setMsgType(MTMessageType.TEXT);
        messageInfo.setFromUserId(verification.getSrcUserId());
        // Sender and recipient are both set to the requester's id.
        messageInfo.setToUserId(verification.getSrcUserId());
        // Contact type 0 is fixed here, whatever the verification's own type.
        messageInfo.setContactType(0);
        messageInfo.setMessage("您收到一条好友验证消息");
        messageInfo.setTimestamp(timestamp);
        // Resend is false because the message is created locally from a notice, not sent by this
        // client.
        messageInfo.setResend(false);
        return messageInfo;
    }
}
