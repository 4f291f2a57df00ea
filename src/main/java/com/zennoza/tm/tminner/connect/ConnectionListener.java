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
     * The screen went on or off
     */
    void onScreenChanged(boolean screenOn);

    /**
     * Reconnect callback
     */
    void onReconnecting();

    /**
     * The app went to the background or came back to the foreground
     */
    void onBackgroundChanged(boolean inBackground);

    /**
     * Heartbeat timed out
     */
    void onHeartbeatTimeout();

    /**
     * Error notification
     */
    void onError();


}
