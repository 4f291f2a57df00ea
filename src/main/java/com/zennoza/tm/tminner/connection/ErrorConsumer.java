package com.zennoza.tm.tminner.connection;

import i.b.b.f_2;
import i.b.f.g_2;

/**
 * 连接错误
 */
class ErrorConsumer implements g_2<Throwable> {
    final TcpConnectionManager owner;

    ErrorConsumer(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void accept(@f_2 Throwable throwable) throws Exception {
        owner.logger.infoMessage("connect log connect 10:reconnect onError  :" + throwable.getMessage());
        // An already-connected link is reported as an error, so this reset also runs after
        // success.
        owner.reconnectState.reset();

    }
}
