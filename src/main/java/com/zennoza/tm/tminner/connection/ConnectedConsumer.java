/*
 * onNext callback of the reconnect stream; each emitted Integer is only logged, its value is
 * ignored and no state on the owner changes.
 */
package com.zennoza.tm.tminner.connection;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

/**
 * 重连的onNext回调
 */
class ConnectedConsumer implements Consumer<Integer> {
    final TcpConnectionManager owner;

    ConnectedConsumer(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void accept(@NonNull Integer integer) throws Exception {
        owner.logger.infoMessage("connect log connect 9:reconnect onNext");
    }
}
