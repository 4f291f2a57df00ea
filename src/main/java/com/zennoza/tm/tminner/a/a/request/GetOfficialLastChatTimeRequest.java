/*
 * Sends a last-chat-time request for an official account, tagged with the OFFICIAL_ACCOUNT contact
 * type. The request starts from the stored timestamp when one exists, and sendRequest is given a
 * timeout entry that carries the official id.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

/**
 * 通过时间戳请求公众号最后聊天时间
 */
public class GetOfficialLastChatTimeRequest extends BaseHandler<String, Void> {

    /**
     * Per-class static counter, separate from GetLastChatTimeRequest's; the first request uses id
     * 0.
     */
    private static int reqCounter = 0;
    @Override
    public Void handle(String officialId) {
        // Stays 0 when nothing is stored for this id, so an account with no saved timestamp sends
        // lastTimestamp 0.
        long lastTimestamp = 0;
        /**
         * 判定时间戳是否存在
         */
        if (getLastTimestampService().getDataTimestampExit(officialId, 10007L)) {
            lastTimestamp = getLastTimestampService().getDataTimestamp(officialId, 10007L);
        }
        // The contact type is set here but not in GetLastChatTimeRequest, whose request keeps the
        // protobuf default for that field.
        Messages.GetLastChatTimeReq.Builder builder =
                Messages.GetLastChatTimeReq.newBuilder().setLastTimestamp(lastTimestamp).setReqId(reqCounter++)
                        .setRecentContactType(Messages.RecentContactType.OFFICIAL_ACCOUNT);
        String messageName = MessageType3.REQ_GET_OFFICIAL_LASTCHATTIME.getValue();
        TimerEntry timerEntry = new TimerEntry<>(messageName, officialId);
        sendRequest(MessageType3.REQ_GET_OFFICIAL_LASTCHATTIME.getValue(), builder.build(), timerEntry);
        return super.handle(officialId);
    }
}
