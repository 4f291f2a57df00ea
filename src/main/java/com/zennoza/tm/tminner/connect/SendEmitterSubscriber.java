/*
 * Publishes the send flowable's emitter as outer.emitter, serialized so that sendBytes and
 * sendBuffer may call onNext from several threads.
 */
package com.zennoza.tm.tminner.connect;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.annotations.NonNull;

class SendEmitterSubscriber implements FlowableOnSubscribe<byte[]>{
    final SocketConnection outer;

    SendEmitterSubscriber(SocketConnection outer) {
        this.outer = outer;
    }

    @Override
    public void subscribe(@NonNull FlowableEmitter<byte[]> e) throws Exception {
        outer.emitter = e.serialize();
    }

}
