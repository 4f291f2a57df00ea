/*
 * Applies a read notice from the server. The LastChatTime in the notice names a conversation by
 * target id, contact type and timestamp. That conversation is rebuilt for the current user, its
 * unread count is cleared and its timestamp is stored. Two bus notices then tell listeners to
 * refresh. On a parse or storage exception the error is logged and neither notice is posted.
 */
package com.zennoza.tm.tminner.a.a.receive;

import com.zennoza.tm.tminner.android.pojo.viewmodel.MessageModel;
import com.zennoza.tm.tminner.task.MessageType2;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.BizMtNotice;
import com.zennoza.tm.tminner.mtcore.BizRxBus;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import greendao.gen.Conversation;

/**
 * 消息已被阅读推送
 */
public class MessageReadHandler extends ConversationProcessor {
    private final AppLogger logger = new AppLogger(MessageReadHandler.class.getSimpleName());

    @Override
    public void onProtocol(TMProtocol tmProtocol) throws Throwable {

        try {
            Messages.MessageHasBeenReadNty messageHasBeenReadNty =
                    Messages.MessageHasBeenReadNty.parseFrom(tmProtocol.getBody());
            logHead(tmProtocol.getHead(), messageHasBeenReadNty);
            // A fresh Conversation is filled only with the keys that identify the chat; nothing is
            // loaded from storage here.
            Conversation conversation = new Conversation();
            Messages.LastChatTime lastChatTime = messageHasBeenReadNty.getLastChatTime();
            conversation.setRecentId(lastChatTime.getTargetId());
            conversation.setRecentContactType(lastChatTime.getType().getNumber());
            conversation.setTimestamp(lastChatTime.getTimestamp());
            conversation.setUserId(getSelfUserId());
            // The unread reset runs first; if it throws, the timestamp is not stored and no notice
            // goes out.
            clearUnreadCount(conversation, false);
            // The stored timestamp is keyed by self user id, target id and contact type number.
            getLastTimestampService().addOrUpdate(getSelfUserId(),
                    lastChatTime.getTargetId(),
                    lastChatTime.getType().getNumber(),
                    lastChatTime.getTimestamp());
            // Code 302 is posted with no payload, then code 3002 carries the conversation so
            // listeners can tell which chat was read.
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, new MessageModel(302)));
            MessageModel messageModel = new MessageModel(conversation, 3002);
            BizRxBus.getDefault().post(new BizMtNotice(MessageType2.UNKNOWN, messageModel));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
    }
}
