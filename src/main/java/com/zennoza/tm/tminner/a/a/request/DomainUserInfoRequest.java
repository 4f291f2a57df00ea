/*
 * Sends a domain user info request built from three map entries, but only while connected and
 * after a successful reconnect. Otherwise nothing is sent and no failure is posted.
 */
package com.zennoza.tm.tminner.a.a.request;

import com.zennoza.tm.tminner.task.MessageType3;
import com.zennoza.tm.tminner.processor.ConversationProcessor;
import com.zennoza.tm.tminner.mtcore.MTCoreService;
import com.prirator.tm.open.sdk.messages.protobuf.Messages;

import java.util.Map;

public class DomainUserInfoRequest extends ConversationProcessor<Map<String, String>, Void> {
    @Override
    public Void handle(Map<String, String> data) {
        if (getTcpService().isConnected() && MTCoreService.isReconnectSuccess()) {
            // A missing key gives null, which protobuf setters reject with an uncaught
            // NullPointerException.
            String domain = data.get("domain");
            String domainUserId = data.get("domainUserId");
            String domainUserName = data.get("domainUserName");
            Messages.DomainUserInfoReq.Builder builder = Messages.DomainUserInfoReq.newBuilder();
            builder.setDomain(domain);
            builder.setDomainUserId(domainUserId);
            builder.setDomainUserName(domainUserName);
            sendRequest(MessageType3.REQ_DOMAIN_USER_INFO.getValue(), builder.build());
        }
        return super.handle(data);
    }
}
