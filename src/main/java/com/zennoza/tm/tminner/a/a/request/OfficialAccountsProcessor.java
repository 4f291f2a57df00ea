/*
 * Requests the official account list, passing the timestamp last stored for the self user so the
 * server receives that point in time.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class OfficialAccountsProcessor extends BaseHandler<Void, Void> {

    @Override
    public Void handle(Void data) {
        // The timestamp is read for the self user under the 10009 key; whatever was saved there
        // last is sent unchanged.
        long lastTimeStamp = getLastTimestampService().getDataTimestamp(getSelfUserId(), 10009L);
        Messages.OfficialAccountsReq.Builder builder = Messages.OfficialAccountsReq.newBuilder();
        builder.setTimestamp(lastTimeStamp);
        sendRequest(MessageType3.REQ_OFFICIAL_ACCOUNTS.getValue(), builder.build());
        return super.handle(data);
    }
}
