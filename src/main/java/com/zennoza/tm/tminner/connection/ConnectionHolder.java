/*
 * Holds the state of the running reconnect: a connecting flag, the emitter of the reconnect stream
 * and a retry counter. Every accessor locks on the class object rather than the instance, so all
 * instances share one lock.
 */
package com.zennoza.tm.tminner.connection;

import io.reactivex.ObservableEmitter;

public class ConnectionHolder {
    private boolean connecting = false;
    ObservableEmitter<Integer> emitter = null;
    private int tryTimes = 0;

    public void release(int errorCode) {
        synchronized (ConnectionHolder.class) {
            connecting = false;
            emitter = null;
        }
    }

    public void incrementTryTimes() {
        synchronized (ConnectionHolder.class) {
            tryTimes += 1;
        }
    }

    /**
     * Active means an emitter is attached and not yet disposed; after release or reset the emitter
     * is null, so this returns false.
     */
    public boolean isActive() {
        synchronized (ConnectionHolder.class) {
            return emitter != null && !emitter.isDisposed();
        }
    }

    public void reset() {
        synchronized (ConnectionHolder.class) {
            connecting = false;
            tryTimes = 0;
            emitter = null;
        }
    }

    public int getTryTimes() {
        synchronized (ConnectionHolder.class) {
            return tryTimes;
        }
    }

    public void setConnecting(boolean isConnected) {
        synchronized (ConnectionHolder.class) {
            connecting = isConnected;
        }
    }

    public void setEmitter(ObservableEmitter<Integer> emitter) {
        synchronized (ConnectionHolder.class) {
            this.emitter = emitter;
        }
    }
}
