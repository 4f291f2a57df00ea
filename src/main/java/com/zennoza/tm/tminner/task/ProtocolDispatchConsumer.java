/*
 * Routes one incoming frame to the handler of the MessageType3 constant that matches its cmd and
 * calls onProtocol there.
 */
package com.zennoza.tm.tminner.task;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

final class ProtocolDispatchConsumer implements Consumer<TMProtocol> {
    final TMProtocol protocol;

    ProtocolDispatchConsumer(TMProtocol protocol) {
        this.protocol = protocol;
    }

    @Override
    public void accept(@NonNull TMProtocol tmProtocol) throws Exception {
        try {
            // Uses the protocol captured at construction, which dispatchProtocol makes the same
            // object as the emitted one. Catching Throwable logs even an Error from the handler
            // instead of letting it reach RxJava.
            MessageType3.fromValue(protocol.getCmd()).getHandler().onProtocol(protocol);
        } catch (Throwable e) {
            e.printStackTrace();
            CmdWorker.logger.logThrowable(e);
        }
    }
}
