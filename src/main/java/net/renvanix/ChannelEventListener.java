package net.renvanix;

import io.netty.channel.Channel;

/**
 * Socket channel event listener
 */
public interface ChannelEventListener<T> {
    /**
     * ConnectionEventHandler invokes these with the channel taken from ctx.channel().
     */
    void onStart();

    void onInactive(Channel channel);

    void onError(Channel channel, Throwable cause);

    void onMessage(Channel channel, T msg);

    void onReaderIdle(Channel channel);

    void onWriterIdle(Channel channel);

    void onAllIdle(Channel channel);

    void onHeartbeat();

}
