/*
 * Calls a handler's handle with the message captured at construction; CmdWorker.dispatchToHandler
 * subscribes it on the calling thread.
 */
package com.zennoza.tm.tminner.task;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class HandlerDispatchConsumer implements Consumer<MessageHandler> {
    final Object message;

    HandlerDispatchConsumer(Object message) {
        this.message = message;
    }

    @Override
    public void accept(@NonNull MessageHandler messageHandler) throws Exception {
        // Any Exception from the handler is printed and logged here, so it never reaches RxJava's
        // error path.
        try {
            messageHandler.handle(message);
        } catch (Exception e) {
            e.printStackTrace();
            CmdWorker.logger.logException(e);
        }
    }
}
