/*
 * Requests a group's member info. It reads the last stored data timestamp for the current user and
 * this group, sends that timestamp with the group id and a timer entry, and then defers to the
 * base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupUserInfoRequest extends BaseHandler<String, Void> {

    private final AppLogger logger = new AppLogger(GroupUserInfoRequest.class.getSimpleName());

    @Override
    public Void handle(String request) {
        try {
            Messages.GroupUserInfoReq.Builder build = Messages.GroupUserInfoReq.newBuilder();
            build.setGroupId(request);
            // The timestamp lookup is keyed by the self user id, the group id and the constant
            // 10004L.
            long time = getLastTimestampService()
                    .getDataTimestamp(getSelfUserId(), request, 10004L);
            build.setTimestamp(time);
            String messageStr = MessageType3.REQ_GroupUserInfo.getValue();
            TimerEntry<Object> timerEntry = new TimerEntry<>(messageStr, request);
            sendRequest(messageStr, build.build(), timerEntry);
            return super.handle(request);
        } catch (Exception e) {
            e.printStackTrace();
            logger.logException(e);
            // On failure it returns null and skips the parent handle, unlike the success path.
            return null;
        }
    }

}
