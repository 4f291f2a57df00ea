package com.zennoza.tm.tminner.connect;

import com.zennoza.tm.tminner.network.codec.TMProtocol;

import java.nio.channels.SocketChannel;

/**
 * Connection status callback
 */
public interface ConnectionListener {

    /**
     * When we received the protocol call the interface
     *
     * @param tmProtocol receive the protocol
     */

    void onProtocol(TMProtocol tmProtocol);

    /**
     * Callback link completion interface
     *
     * @param channel SocketChannel
     */

    void onConnected(SocketChannel channel);


    /**
     * Link changes interface
     */
    void onLinkChanged(boolean connected);

    /**
     * Disconnect
     */
    void onDisconnected();

    /**
     * Callback to connect
     */
    void onConnectingChanged(boolean connectioning);

    /**
     * Reconnect callback
     */
    void onReconnecting();

    /**
     * Server selection state changes
     */
    void onSelectingChanged(boolean selecting);

    /**
     * Heartbeat timed out
     */
    void onHeartbeatTimeout();

    /**
     * Error notification
     */
    void onError();


}
