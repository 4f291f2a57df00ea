/*
 * Timer task that logs and calls the owner's connect on each run, so scheduling it on a Timer
 * delays or repeats reconnects.
 */
package com.zennoza.tm.tminner.connection;

import java.util.TimerTask;

/**
 * 定时重连
 */
class ReconnectTimerTask extends TimerTask {
    final TcpConnectionManager owner;

    ReconnectTimerTask(TcpConnectionManager tcpConnectionManager) {
        owner = tcpConnectionManager;
    }

    @Override
    public void run() {
        owner.logger.infoMessage("connect log onContinueConnect 2");
        owner.connect();
    }
}
