/*
 * Requests a group's info by group id and attaches a timer entry built from the message type and
 * that same group id.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupInfoRequest extends ConversationProcessor<String,Void> {

    private final AppLogger logger = new AppLogger(GroupInfoRequest.class.getSimpleName());

    @Override
    public Void handle(String request) {
        try {
            Messages.GroupInfoReq.Builder build = Messages.GroupInfoReq.newBuilder();
            build.setGroupId(request);
            String messageStr = MessageType3.REQ_GroupInfo.getValue();
            // The same message-type string is used both as the command and as the timer entry's
            // key.
            sendRequest(messageStr, build.build(), new TimerEntry<Object>(messageStr, request));
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
        }
        // Returns null on both success and failure rather than calling the parent handle.
        return null;
    }
}
