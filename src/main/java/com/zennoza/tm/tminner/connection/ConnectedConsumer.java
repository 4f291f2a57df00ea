package com.zennoza.tm.tminner.connection;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * 重连的onNext回调
 */
class ConnectedConsumer implements g_2<Integer> {
    final TcpConnectionManager owner;

    ConnectedConsumer(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void accept(@f_2 Integer integer) throws Exception {
        // Only logs. Retry counts and the connecting flag stay as they are.
        owner.logger.infoMessage("connect log connect 9:reconnect onNext");
    }
}
