/*
 * Requests schedules from the server, sending as the timestamp the value that getDataTimestamp
 * returns for the current user and the key 10103.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.mtcore.MTCoreData;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class SchedulesRequest extends BaseHandler<String,Void>{
    @Override
    public Void handle(String data) {
        String userid= MTCoreData.getDefault().getUserid();
        // The stored value is read on every call, and this handler never updates it.
        long lastSyncTime = getLastTimestampService().getDataTimestamp(userid,10103L);
        Messages.SchedulesReq.Builder builder = Messages.SchedulesReq.newBuilder().setTimestamp(lastSyncTime);
        String commandname = MessageType3.REQ_SCHEDULES.getValue();
        sendRequest(commandname, builder.build());
        return super.handle(data);
    }
}
