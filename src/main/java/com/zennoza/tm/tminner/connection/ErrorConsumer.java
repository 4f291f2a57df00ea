/*
 * Error callback of the reconnect stream: it logs the throwable's message and resets the owner's
 * reconnect state, just as completion does.
 */
package com.zennoza.tm.tminner.connection;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 连接错误
 */
class ErrorConsumer implements Consumer<Throwable> {
    final TcpConnectionManager owner;

    ErrorConsumer(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void accept(@NonNull Throwable throwable) throws Exception {
        owner.logger.infoMessage("connect log connect 10:reconnect onError  :" + throwable.getMessage());
        owner.reconnectState.reset();

    }
}
