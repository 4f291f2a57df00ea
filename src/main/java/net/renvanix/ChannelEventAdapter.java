/*
 * Gives every ChannelEventListener callback an empty body. A subclass then overrides only the
 * events it cares about and ignores the rest. The class is abstract, so it must be subclassed
 * before use.
 */
package net.renvanix;

import io.netty.channel.Channel;

public abstract class ChannelEventAdapter<T> implements ChannelEventListener<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onInactive(Channel channel) {
    }

    @Override
    public void onError(Channel channel, Throwable cause) {
    }

    @Override
    public void onMessage(Channel channel, T msg) {
    }

    @Override
    public void onReaderIdle(Channel channel) {
    }

    @Override
    public void onWriterIdle(Channel channel) {
    }

    @Override
    public void onAllIdle(Channel channel) {
    }

 
    @Override
    public void onHeartbeat() {
    }
}
