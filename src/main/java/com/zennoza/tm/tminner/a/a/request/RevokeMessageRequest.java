/*
 * Sends a revoke request for a server message, reading the message id, contact type and timestamp
 * from the map.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class RevokeMessageRequest extends BaseHandler<Map<String,Object>,Void>{
    @Override
    public Void handle(Map<String, Object> map) {
        String messageId=(String)map.get("svrMsgId");
        // The type and timestamp are unboxed from Integer and Long. A missing key throws
        // NullPointerException and a value of another type throws ClassCastException, with no
        // catch here.
        int contactType=(Integer)map.get("type");
        long timestamp=(Long)map.get("timestamp");
        Messages.RevokeMessageReq.Builder revokeMessageReq = Messages.RevokeMessageReq.newBuilder();
        revokeMessageReq.setSvrMsgId(messageId);
        revokeMessageReq.setType(Messages.RecentContactType.valueOf(contactType));
        revokeMessageReq.setTimestamp(timestamp);
        String commandName = MessageType3.REQ_REVOKEMESSAGE.getValue();
        sendRequest(commandName, revokeMessageReq.build());
        return super.handle(map);
    }
}
