/*
 * Sends a last-chat-time request for a user, starting from the timestamp stored for that id, and
 * passes sendRequest a timeout entry that carries the target id.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 请求获取最后聊天时间
 */
public class GetLastChatTimeRequest extends BaseHandler<String, Void> {

    /**
     * Static and shared by every instance of this class, separate from the counter in
     * GetOfficialLastChatTimeRequest. The value is read and then incremented, so the first request
     * gets id 0, the next 1, and so on.
     */
    private static int reqCounter = 0;

    @Override
    public Void handle(String targetUserId) {
        // No existence check is made first, unlike the official-account variant; whatever
        // getDataTimestamp returns is sent as is.
        long lastChatTime = getLastTimestampService().getDataTimestamp(targetUserId, 10007L);
        Messages.GetLastChatTimeReq.Builder builder =
                Messages.GetLastChatTimeReq.newBuilder().setLastTimestamp(lastChatTime).setReqId(reqCounter++);
        String messageName = MessageType3.REQ_GETLASTCHATTIME.getValue();
        TimerEntry timerEntry = new TimerEntry<>(messageName, targetUserId);
        sendRequest(MessageType3.REQ_GETLASTCHATTIME.getValue(), builder.build(), timerEntry);
        return super.handle(targetUserId);
    }
}
