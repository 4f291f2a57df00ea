package com.zennoza.tm.tminner.android.pojo.viewmodel;

import com.zennoza.tm.tminner.android.pojo.message.MTMessageType;

/**
 * Which stored messages count as unread: those others sent, of a type the chat shows as a message.
 */
public class MessageIsUnread {

    /**
     * 1 when the message from senderId to userId counts as unread, else 0.
     */
    public static int isMessageShouldInUnread(String userId, String senderId, int msgType) {
        if (userId != null && userId.equals(senderId)) {
            return 0;
        }
        return msgType == MTMessageType.TEXT.value() || msgType == MTMessageType.MULTI_MEDIA.value()
                || msgType == MTMessageType.OFFLINE_FILE.value() || msgType == MTMessageType.GROUP_FILE.value()
                || msgType == MTMessageType.SHAKE.value() || msgType == MTMessageType.SCHEDULE_MESSAGE.value() ? 1 : 0;
    }

    /**
     * 1 for a message an official account sent, 0 for one the user sent to it.
     */
    public static int officialCount(String fromUserId) {
        return fromUserId == null || fromUserId.isEmpty() ? 1 : 0;
    }
}
