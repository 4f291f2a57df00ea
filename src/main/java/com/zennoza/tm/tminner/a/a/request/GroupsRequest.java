/*
 * Requests the group list for the current user. It sends the last data timestamp stored for that
 * user under the constant 10003L, then defers to the base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupsRequest extends BaseHandler<Void,Void>{

    @Override
    public Void handle(Void request) {
        long timestamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), 10003L);
        Messages.GroupsReq.Builder build = Messages.GroupsReq.newBuilder();
        build.setTimestamp(timestamp);
        sendRequest(MessageType3.REQ_Groups.getValue(), build.build());
        return super.handle(request);
    }
}
