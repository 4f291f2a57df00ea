/*
 * Create-callback for a Flowable of protocol messages: on subscription it stores the emitter on
 * the owner, so code elsewhere can push decoded messages through it.
 */
package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

import io.reactivex.annotations.NonNull;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

/**
 * 订阅TMProtocol，保存发射器
 */
class ProtocolSubscriber implements FlowableOnSubscribe<TMProtocol> {
    final TcpConnectionManager owner;

    ProtocolSubscriber(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;

    }

    @Override
    public void subscribe(@NonNull FlowableEmitter<TMProtocol> subscriber) throws Exception {
        // Each new subscription overwrites the stored emitter.
        owner.subscriber = subscriber;
    }
}
