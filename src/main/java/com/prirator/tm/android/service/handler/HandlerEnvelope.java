/*
 * Envelope that BaseHandler.send builds for requests with no payload; it holds the sending
 * handler, the command type and the operation name, and BaseHandler.onResult reads the type and
 * name back.
 */
package com.prirator.tm.android.service.handler;

import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.envelope.Envelope;

class HandlerEnvelope extends Envelope{
    final BaseHandler handler;
    final ServiceCommand type;
    final String name;
    HandlerEnvelope(BaseHandler handler, ServiceCommand type, String name) {
        this.handler = handler;
        this.type = type;
        this.name = name;
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public ServiceCommand getType() {
        return type;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getName() {
        return name;
    }
}
