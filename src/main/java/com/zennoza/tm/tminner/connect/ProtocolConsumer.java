/*
 * Forwards each frame decoded by ReadSubscriber to the listener's onProtocol on a computation
 * thread; frames are dropped while no listener is set.
 */
package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

class ProtocolConsumer implements Consumer<TMProtocol> {
    final SocketConnection outer;

    ProtocolConsumer(SocketConnection outer) {
        this.outer = outer;
    }
    @Override
    public void accept(@NonNull TMProtocol tmProtocol) throws Exception {
        if (outer.listener != null) {
            outer.listener.onProtocol(tmProtocol);
        }
    }

}
