/*
 * Opens the shared static connection held by MTCoreService, then tells the registered callback
 * that private configuration is done; run() uses the static connection and callback holder, never
 * the service field.
 */
package com.prirator.tm.android.service;

import android.os.RemoteException;

import app.bizcallback.util.LogMessage;
import app.bizcallback.util.LogMessage.Action;
import app.bizcallback.util.LogMessage.Module;
import app.bizcallback.util.Logger2;

/**
 * internal connect runnable, will connect to server
 */
class ConnectRunnable implements Runnable {

    final MTCoreService service;

    ConnectRunnable(MTCoreService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger2.log(ConnectRunnable.class.getSimpleName(), LogMessage.format(Module.NET, Action.CONNECT, "start to connect to server"));

        MTCoreService.connection.connect();

        try {
            // Runs only after connect() returns, and a RemoteException from the callback is
            // swallowed, so it never escapes run().
            MTCoreService.callbackHolder.getCallback().privateConfigurationComplete();
        } catch (RemoteException e) {
        }
    }
}
