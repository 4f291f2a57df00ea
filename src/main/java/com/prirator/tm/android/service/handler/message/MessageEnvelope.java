/*
 * Envelope holding the Message of a sent chat message. Its type is always MSG_CHAT and its name
 * null, even for picture, voice and FAQ sends; AbstractMessageHandler reads the Message back to
 * send receipts.
 */
package com.prirator.tm.android.service.handler.message;

import com.prirator.tm.android.db.gen.Message;
import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.envelope.Envelope;

public class MessageEnvelope extends Envelope {
    private Message message;
    public MessageEnvelope(Message message) {
        this.message = message;
    }
    @Override
    public ServiceCommand getType() {
        return ServiceCommand.MSG_CHAT;
    }
    public Message getMessage() {
        return message;
    }
    @Override
    public String getName() {
        return null;
    }
}
