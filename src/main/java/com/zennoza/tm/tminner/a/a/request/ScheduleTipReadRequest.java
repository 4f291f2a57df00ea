/*
 * Reports a schedule tip message as read by sending its schedule id and server message id from the
 * map, with no connection check or timeout entry.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class ScheduleTipReadRequest extends BaseHandler<Map<String,String>,Void>{
    @Override
    public Void handle(Map<String, String> map) {
        String id = map.get("scheduleId");
        // Keys are case-sensitive: "svrmsgId" here differs from the "svrMsgId" key read by the
        // revoke request.
        String svrmsgId = map.get("svrmsgId");
        Messages.ScheduleTipMessageReadReq.Builder readReq = Messages.ScheduleTipMessageReadReq.newBuilder();
        readReq.setId(id);
        readReq.setSvrMsgId(svrmsgId);
        sendRequest(MessageType3.REQ_MESSAGE_SCHEDULE_TIP_HAS_READ.getValue(),readReq.build());
        return super.handle(map);
    }
}
