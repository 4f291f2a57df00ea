/*
 * Handles an incoming group message. onProtocol parses it, drops auto-reply, friend-add,
 * offline-file and shake types, and drops group files when the SDK config disables them, then
 * hands the rest to saveGroupMessage. saveGroupMessage first posts membership notices for stop,
 * user removal and quit types that concern the current user. It then converts the message and asks
 * MTDtManager whether it becomes the last message, and only on that answer updates the
 * conversation, the shared message model, both message stores, the known message ids and the last
 * timestamp. Exceptions in either method are logged and not rethrown.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.android.pojo.sdkbean.conversation.ConversationInfoModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.android.pojo.viewmodel.messageView.MessageInfo;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.sdkstorage.MTDtManager;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.a.a.request.MessageSender;
import com.zennoza.tm.tminner.processor.MessageConverter;
import com.zennoza.tm.tminner.util.MessageUtil;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.android.lib.util.StringUtils2;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

/**
 * DESC： 接受群消息包 </br>
 */
public class GroupMessageProcessor extends MessageSender {

    /**
     * Logger tagged with the simple class name, shared by both methods.
     */
    private final AppLogger logger = new AppLogger(GroupMessageProcessor.class.getSimpleName());

    protected void saveGroupMessage(Messages.GroupMessage rspMsg, boolean isSendSuccess) {

        greendao.gen.GroupMessageDB message = new greendao.gen.GroupMessageDB();
        switch (rspMsg.getMsgType()) {
            // Both branches post one notice keyed by the group id, and the code depends on whether
            // the message's user is the current user.
            case GROUP_STOP: {
                    if (rspMsg.getUserId().equals(getSelfUserId())) {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                new MessageModel(rspMsg.getGroupId(), 116)));
                    } else {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                new MessageModel(rspMsg.getGroupId(), 120)));
                    }
                } break;
            // A notice is posted only when the current user is the inviter; otherwise this type
            // posts nothing.
            case GROUP_DELETE_USER: {
                    if (rspMsg.getInviterId().equals(getSelfUserId())) {
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN,
                                new MessageModel(rspMsg.getGroupId(), 117)));
                    }

                } break;
            // Both types share this branch and post a notice only when the message's user is the
            // current user.
            case GROUP_EXIT:
            case USER_QUIT: {
                if (rspMsg.getUserId().equals(getSelfUserId())) {
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(rspMsg.getGroupId(),
                            119)));
                }
            } break;
            default:
                break;
        }

        // The membership notices above are already posted, so they go out even if conversion below
        // throws.
        try {
            MessageConverter.fillGroupMessage(message, rspMsg);
            message.setUserId(getSelfUserId());

            MessageInfo msgInfo = MessageConverter.toMessageInfo(message);
            // The boolean returned here gates everything below. When it is false, nothing is
            // stored and no further notice is posted.
            boolean isHandled = MTDtManager.getDefault().setLastMsg(message.getGroupId(), msgInfo,
                    1);
            logger.infoMessage("ddddddd 1---"+msgInfo.getSvrMsgId());
            if (isHandled) {
                logger.infoMessage("ddddddd 2---"+msgInfo.getSvrMsgId());
                // A null conversation model triggers a 302 notice, and the conversation block
                // further down is then skipped.
                ConversationInfoModel conversationInfoModel = handleConversation(msgInfo, false);
                logger.infoMessage("ddddddd 3---"+msgInfo.getSvrMsgId());
                if (conversationInfoModel == null) {
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                }

                // A revoked message posts a 1028 notice keyed by the server message id and stores
                // a 104 model; any other message stores a 103 model.
                if (rspMsg.getRevoke()) {
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(
                            msgInfo.getSvrMsgId(), 1028)));
                    MTCoreData.getDefault().setMessageModel(new MessageModel(msgInfo, 104, true));
                } else {
                    MTCoreData.getDefault().setMessageModel(new MessageModel(
                            msgInfo, 103, true));
                }

                // Posts whatever model was just stored on MTCoreData, so it must run after the
                // branch above sets it.
                BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, MTCoreData.getDefault().getMessageModel()));
                logger.infoMessage("ddddddd 4---"+msgInfo.getSvrMsgId());
                // The message row is saved first, and the last-message row is then derived from
                // that same object.
                getGroupMessageService().addOrUpdate(message);
                logger.infoMessage("ddddddd 5---"+msgInfo.getSvrMsgId());
                getLastGroupMessageService().addOrUpdate(MessageUtil.toLastGroupMessage(message));

                // The server message id is recorded as a key with a null value, so the map serves
                // only as a set of seen ids.
                MTDtManager.getDefault().getGroupMsgIds().put(message.getSvrMsgId(), null);

                // The login flag is read here and later decides whether the last timestamp is
                // written.
                boolean isInLoginning = MTDtManager.getDefault().isInLogining();

                // Conversation notices go out only when a model exists, its window is not open and
                // the login status is positive.
                if (StringUtils2.isNotEmpty(conversationInfoModel)
                        && !conversationInfoModel.isWindowOpend() &&
                        MTDtManager.getDefault().getLoginStatus() > 0) {

                    //注意，处理撤消消息的
                    if (rspMsg.getRevoke()) {
                        // For a revoke, the conversation is refreshed, and unread messages are
                        // recounted from the stored timestamp for that conversation. The result is
                        // posted as a 1059 model that carries the message and that timestamp.
                        MessageType3.guard(MessageType3.LOCAL_REFRESHCONVERSATION).getHandler()
                                .handle(conversationInfoModel);

                        Conversation conversation = conversationInfoModel.getConversation();

                        long unreadTimeStamp = getLastTimestampService().getDataTimestamp(conversation.getUserId(),
                                conversation.getRecentId(), conversation.getRecentContactType());

                        conversationInfoModel.setUnread(getLastGroupMessageService()
                                .getUnReadMsgCountByGroupId(conversation.getUserId(),
                                        conversation.getRecentId(), unreadTimeStamp));
                        MessageModel messageModel = new MessageModel(1059, conversationInfoModel);
                        messageModel.setMessage(msgInfo);
                        messageModel.setLastUnreadTimeStamp(unreadTimeStamp);
                        BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, messageModel));
                    }
                    // The 302 notice is posted in this branch whether or not the message was
                    // revoked.
                    BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
                }
                // LastTimersamp更新
                if (!isInLoginning) {
                    // The timestamp is keyed by the current user, the group id and a fixed type
                    // constant, and it is written only while not logging in.
                    getLastTimestampService().addOrUpdate(getSelfUserId(),
                            message.getGroupId(),
                            10101L,
                            msgInfo.getTimestamp());
                }

            }
        } catch (Exception e) {
            // Any failure in conversion or storage ends here, and only the exception message is
            // logged.
            logger.infoMessage("ddddddd 6---"+e.getMessage());
            e.printStackTrace();
        }
    }


    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {
        try {
            Messages.GroupMessage rspMsg = Messages.GroupMessage.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), rspMsg);

            // Returning here skips the super.onProtocol call at the end as well.
            if (rspMsg.getMsgType() == Messages.MessageType.AUTO_REPLY
                    || rspMsg.getMsgType() == Messages.MessageType.FRIEND_ADD
                    || rspMsg.getMsgType() == Messages.MessageType.OFFLINE_FILE
                    || rspMsg.getMsgType() == Messages.MessageType.SHAKE) {
                return;
            }

            //sdk中不消息不拉取文件
            if (!MTDtManager.getDefault().getSdkConfig().supportGroupFile
                    && rspMsg.getMsgType() == Messages.MessageType.GROUP_FILE) {
                // Like the return above, this one also skips super.onProtocol.
                return;
            }

            saveGroupMessage(rspMsg, false);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        // Runs after a normal save or after a caught exception, but not after either early return.
        super.onProtocol(tmProtocol);
    }
}
