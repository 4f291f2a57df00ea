/*
 * When run, triggers the reconnect request handler with a null argument.
 */
package com.zennoza.tm.tminner.processor;

import com.zennoza.tm.tminner.task.MessageType3;

class ReconnectTask implements Runnable {

    final ReconnectHandler owner;

    ReconnectTask(ReconnectHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        MessageType3.guard(MessageType3.REQ_RECONNECT).getHandler().handle(null);
    }
}
