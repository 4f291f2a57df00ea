/*
 * Fetches the user's settings. It sends the last update time that the settings service reports for
 * the request key, with a timer entry holding that key, then defers to the base handler.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.task.TimerEntry;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class UserSettingRequest extends BaseHandler<String,Void> {

    @Override
    public Void handle(String request) {
        long timestamp = getSettingService().lastUpdateTimsstamp(request);
        Messages.UserSettingReq.Builder build =  Messages.UserSettingReq.newBuilder();
        build.setTimestamp(timestamp);
        String messageStr = MessageType3.REQ_USERSETTING.getValue();
        sendRequest(messageStr, build.build(), new TimerEntry<Object>(messageStr, request));
        return super.handle(request);
    }

    @Override
    public boolean accepts(TMProtocol protocol)  {
        // Only delegates to the base handler's acceptance check.
        return super.accepts(protocol);
    }
}
