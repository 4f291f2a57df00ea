/*
 * Requests one page of history for a single conversation: up to 20 messages, newest first, after
 * timestamp 0 and before the LoadMessage's timestamp. The recent id goes in as the group id under
 * the PERSON contact type. Exceptions while building or sending are logged, not rethrown, and the
 * base handle runs afterwards.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.android.pojo.conversation.LoadMessage;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class FetchMessageRequest extends BaseHandler<LoadMessage, Void> {

    private final AppLogger logger = new AppLogger(FetchMessageRequest.class.getSimpleName());

    private void requestMessages(LoadMessage message) {
        try {
            Messages.FetchMessageReq.Builder builder = Messages.FetchMessageReq.newBuilder();
            builder.setType(Messages.RecentContactType.PERSON);
            builder.setGroupId(message.getRecentId());
            // Request id 1 here, where the bulk fetch handlers send 0.
            builder.setReqId(1);
            builder.setCount(20);
            builder.setAfterTimestamp(0L);
            builder.setBeforeTimestamp(message.getTimeStamp());
            builder.setOrder(Messages.Order.DESC);
            sendRequest(MessageType3.REQ_FETCHMESSAGES.getValue(), builder.build());
        } catch (Exception e) {
            logger.errorMessage("fetch_request " + e);
        }
    }

    @Override
    public Void handle(LoadMessage value) {
        requestMessages(value);
        return super.handle(value);
    }
}
