/*
 * Connection listener that logs each state change; on connect it also runs the REQ_RECONNECT
 * handler, so every successful (re)connection triggers the reconnect request.
 */
package com.prirator.tm.android.service;

import app.net.tcp.ConnectionListener;
import app.bizcallback.util.Logger2;

/**
 * 通过该类来观察者断开或者打开连接
 */
class ConnectionStateListener implements ConnectionListener {
    /**
     * 获取核心服务
     */
    final MTCoreService service;

    ConnectionStateListener(MTCoreService service) {
        this.service = service;
    }

    @Override
    public void onConnected() {
        Logger2.log("------MTCoreService-----", "listener onReconnected");
        // The handler is given null, so its process method has to accept a null argument.
        MessageType2.REQ_RECONNECT.getHandler().process(null);
    }

    @Override
    public void onDisconnected() {
        Logger2.log("------MTCoreService-----", "listener onDisconnected");
    }

}
