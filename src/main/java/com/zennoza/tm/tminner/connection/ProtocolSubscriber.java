package com.zennoza.tm.tminner.connection;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

import i.b.b.f_2;
import i.b.n_2;
import i.b.o_2;

/**
 * 订阅TMProtocol，保存发射器
 */
class ProtocolSubscriber implements o_2<TMProtocol> {
    final TcpConnectionManager owner;

    ProtocolSubscriber(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;

    }

    @Override
    public void subscribe(@f_2 n_2<TMProtocol> subscriber) throws Exception {
        // Each subscription overwrites the stored emitter, so only the latest subscriber gets
        // protocols.
        owner.subscriber = subscriber;
    }
}
