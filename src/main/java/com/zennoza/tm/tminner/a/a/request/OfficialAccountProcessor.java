/*
 * Requests one official account by id: wraps the id in OfficialAccountReq and sends it, with no
 * connection check, timeout entry or error handling, then defers to the base handle.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.BaseHandler;
import com.zennoza.tm.tminner.task.MessageType3;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

public class OfficialAccountProcessor extends BaseHandler<String, Void> {

    @Override
    public Void handle(String accountId) {
        Messages.OfficialAccountReq.Builder builder = Messages.OfficialAccountReq.newBuilder();
        builder.setOfficialAccountId(accountId);
        sendRequest(MessageType3.REQ_OFFICIAL_SINGLE_ACCOUNT.getValue(), builder.build());
        return super.handle(accountId);
    }
}
