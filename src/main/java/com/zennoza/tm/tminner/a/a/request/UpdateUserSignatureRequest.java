/*
 * Sends the request string as the user's new signature. A failure while building or sending is
 * printed and logged, and the base handle runs either way. The accepts override only delegates.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class UpdateUserSignatureRequest extends BaseHandler<String,Void> {

    private final AppLogger logger = new AppLogger(UpdateUserSignatureRequest.class.getSimpleName());
    @Override
    public Void handle(String request) {
        try{
            Messages.UpdateUserSignatureReq.Builder build =  Messages.UpdateUserSignatureReq.newBuilder();
            // A null signature makes the protobuf setter throw, which lands in the catch.
            build.setUserSignature(request);
            sendRequest(MessageType3.REQ_UPDATE_USER_SIGNATURE.getValue(), build.build());
        }catch (Exception e){
            e.printStackTrace();
            logger.logException(e);
        }
        return super.handle(request);
    }

    @Override
    public boolean accepts(TMProtocol protocol)  {
        return super.accepts(protocol);
    }
}
