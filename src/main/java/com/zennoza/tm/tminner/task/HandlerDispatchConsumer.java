package com.zennoza.tm.tminner.task;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * Calls handle(message) on one handler. The result is discarded, and an Exception is logged, not
 * rethrown.
 */
final class HandlerDispatchConsumer implements g_2<BaseHandler> {
    final Object message;

    HandlerDispatchConsumer(Object message) {
        this.message = message;
    }

    @Override
    public void accept(@f_2 BaseHandler messageHandler) throws Exception {
        try {
            messageHandler.handle(message);
        } catch (Exception e) {
            e.printStackTrace();
            CmdWorker.logger.logException(e);
        }
    }
}
