package net.renvanix;

import i.a.c.G;

/**
 * Socket channel event listener
 */
public interface ChannelEventListener<T> {
    /**
     * ConnectionEventHandler invokes these with the channel taken from ctx.ba().
     */
    void onStart();

    void onInactive(G ctx);

    void onError(G ctx, Throwable cause);

    void onMessage(G ctx, T msg);

    void onReaderIdle(G ctx);

    void onWriterIdle(G ctx);

    void onAllIdle(G ctx);

}
