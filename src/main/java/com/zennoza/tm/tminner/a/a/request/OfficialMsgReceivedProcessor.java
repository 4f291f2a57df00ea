/*
 * Acknowledges received official messages: each ReceivedOfficialMsg in the list is copied, in
 * order, into one OfficialMsgReceivedReq that is then sent.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.android.lib.util.log.AppLogger;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.List;

public class OfficialMsgReceivedProcessor extends BaseHandler<List<Messages.ReceivedOfficialMsg>, Void> {
    private final AppLogger log = new AppLogger(OfficialMsgReceivedProcessor.class.getSimpleName());

    @Override
    public Void handle(List<Messages.ReceivedOfficialMsg> data) {
        try {
            Messages.OfficialMsgReceivedReq.Builder builder = Messages.OfficialMsgReceivedReq.newBuilder();
            // An empty list still sends a request with no messages; a null list throws here, is
            // only logged, and the base handle still runs.
            for (Messages.ReceivedOfficialMsg msg : data) {
                builder.addMsg(msg);
            }
            sendRequest(MessageType3.REQ_OFFICIAL_MSG_RECEIVE.getValue(), builder.build());
        } catch (Exception e) {
            e.printStackTrace();
            log.logException(e);
        }
        return super.handle(data);
    }
}
