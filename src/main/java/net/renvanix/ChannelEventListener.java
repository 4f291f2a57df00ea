package net.renvanix;

import io.netty.channel.Channel;

/**
 * Socket channel event listener
 */
public interface ChannelEventListener<T> {
    /**
     * ConnectionEventHandler invokes these with the channel taken from ctx.ba().
     */
    void onStart();

    void onInactive(Channel ctx);

    void onError(Channel ctx, Throwable cause);

    void onMessage(Channel ctx, T msg);

    void onReaderIdle(Channel ctx);

    void onWriterIdle(Channel ctx);

    void onAllIdle(Channel ctx);

    void onHeartbeat();

}
