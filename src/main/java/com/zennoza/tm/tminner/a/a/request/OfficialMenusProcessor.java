/*
 * Requests the menus of one official account: the given string becomes the official id in
 * OfficialMenusReq, which is sent with no connection check or timeout entry. The base handle then
 * runs, and accepts only defers to the base class.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.network.codec.TMProtocol;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class OfficialMenusProcessor extends BaseHandler<String, Void> {

    @Override
    public Void handle(String data) {
        Messages.OfficialMenusReq.Builder builder = Messages.OfficialMenusReq.newBuilder();
        builder.setOfficialId(data);
        sendRequest(MessageType3.REQ_OFFICIAL_MENUS.getValue(), builder.build());
        return super.handle(data);
    }

    @Override
    public boolean accepts(TMProtocol protocol) {
        return super.accepts(protocol);
    }
}
