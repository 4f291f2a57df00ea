/*
 * Envelope carrying a message payload and the command type given at construction; both are fixed
 * then and returned unchanged.
 */
package com.prirator.tm.android.service.envelope;

import com.prirator.tm.android.service.ServiceCommand;
import com.prirator.tm.android.service.pojo.bean.AbstractMessageData;

public class DataEnvelope extends Envelope {
    private AbstractMessageData data;
    private ServiceCommand type;
    public DataEnvelope(AbstractMessageData data, ServiceCommand type) {
        this.data = data;
        this.type = type;
    }
    @Override
    public ServiceCommand getType() {
        return type;
    }
    public AbstractMessageData getData() {
        return data;
    }
    @Override
    public String getName() {
        // The name is always empty, so BaseHandler.onResult reports no operation name for this
        // envelope.
        return "";
    }
}
