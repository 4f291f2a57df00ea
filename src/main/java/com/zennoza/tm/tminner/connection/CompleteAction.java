/*
 * Completion callback of the reconnect stream: it logs the end and resets the owner's reconnect
 * state, so the next attempt starts from fresh state.
 */
package com.zennoza.tm.tminner.connection;

import io.reactivex.functions.Action;

/**
 * 连接完成
 */
class CompleteAction implements Action {
    final TcpConnectionManager owner;

    CompleteAction(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void run() throws Exception {
        owner.logger.infoMessage("connect log connect 11:reconnect onCompleted");
        owner.reconnectState.reset();
    }
}
