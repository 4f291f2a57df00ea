/*
 * Sends a new presence status with notice enabled and a timer entry that carries the status, then
 * defers to the base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class UpdateUserStatusRequest extends BaseHandler<Messages.Status,Void>{

    @Override
    public Void handle(Messages.Status request) {
        Messages.UpdateUserStatusReq.Builder build = Messages.UpdateUserStatusReq.newBuilder();
        // The notice flag is fixed to ENABLE, so only the status varies with the input.
        build.setIsNotice(Messages.Enable.ENABLE).setStatus(request);
        String messStr = MessageType3.REQ_UPDATEUSERSTATUS.getValue();
        sendRequest(messStr, build.build(), new TimerEntry<Object>(messStr, request));
        return super.handle(request);
    }

}
