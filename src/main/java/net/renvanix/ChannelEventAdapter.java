package net.renvanix;

import i.a.c.G;

/**
 * All callbacks do nothing, so subclasses override only what they need. The heartbeat is sent
 * before onWriterIdle regardless.
 */
public abstract class ChannelEventAdapter<T> implements ChannelEventListener<T> {
    @Override
    public void onStart() {

    }

    @Override
    public void onInactive(G ctx) {
    }

    @Override
    public void onError(G ctx, Throwable cause) {
    }

    @Override
    public void onMessage(G ctx, T msg) {
    }

    @Override
    public void onReaderIdle(G ctx) {
    }

    @Override
    public void onWriterIdle(G ctx) {
    }

    @Override
    public void onAllIdle(G ctx) {
    }

 
}
