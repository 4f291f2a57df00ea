/*
 * Abstract pending request: a command type and an operation name reported through
 * BaseHandler.onResult.
 */
package com.prirator.tm.android.service.envelope;

import com.prirator.tm.android.service.ServiceCommand;

public abstract class Envelope {
    public abstract ServiceCommand getType();
    /**
     * 获取操作名称
     */
    public abstract String getName();
}
