/*
 * Sends one group-divides request that takes no input, then hands control to the base handler's
 * handle.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class GroupDividesRequest extends BaseHandler<Void,Void> {

    @Override
    public Void handle(Void request) {
        Messages.GroupDividesReq.Builder build = Messages.GroupDividesReq.newBuilder();
        // The timestamp is fixed at 0 here, while the groups request reads a stored timestamp
        // instead.
        build.setTimestamp(0);
        sendRequest(MessageType3.REQ_GroupDivides.getValue(), build.build());
        return super.handle(request);
    }
}
