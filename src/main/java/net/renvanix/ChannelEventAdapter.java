package net.renvanix;

import io.netty.channel.Channel;

/**
 * All callbacks do nothing, so subclasses override only what they need. The heartbeat is sent
 * before onWriterIdle regardless.
 */
public abstract class ChannelEventAdapter<T> implements ChannelEventListener<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onInactive(Channel ctx) {
    }

    @Override
    public void onError(Channel ctx, Throwable cause) {
    }

    @Override
    public void onMessage(Channel ctx, T msg) {
    }

    @Override
    public void onReaderIdle(Channel ctx) {
    }

    @Override
    public void onWriterIdle(Channel ctx) {
    }

    @Override
    public void onAllIdle(Channel ctx) {
    }

 
    @Override
    public void onHeartbeat() {
    }
}
