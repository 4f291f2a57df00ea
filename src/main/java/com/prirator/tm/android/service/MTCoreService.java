/*
 * Android Service whose configure call builds a single ChatService, stored in both static fields,
 * after closing any earlier one; it then adds the state listener and the connectivity receiver,
 * initialises AppHolder and hands ConnectRunnable to ThreadUtils. onDestroy closes the current
 * ChatService, and isRunning reports whether onCreate has run without a later onDestroy.
 */
package com.prirator.tm.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.bizcallback.AppConfig;
import app.bizcallback.IBizInvokeCallback;
import app.bizcallback.util.ThreadUtils;
import app.session.AppHolder;
import com.prirator.tm.android.receiver.ConnectivityReceiver;

import java.util.concurrent.Executors;

/**
 * The customer-service core (process :chat_core), bound by the action mt.service.chat.core.boot.
 * The client's registerCallback hands it the SDK configuration and the callback; it then connects
 * to the server.
 */
public class MTCoreService extends Service {

    static ChatService connection;
    static ChatService callbackHolder;
    private static boolean running;

    /**
     * The same binder instance is returned to every client that binds.
     */
    private final DefaultInvokeServiceImpl binder = new DefaultInvokeServiceImpl(this);

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        AppHolder.setAppContext(getApplicationContext());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        running = false;
        if (connection != null) {
            connection.close();
        }
        super.onDestroy();
    }

    void configure(String confFile, IBizInvokeCallback callback) {
        // The configuration is loaded first because the server list comes from it.
        AppConfig.load(this, confFile);
        if (connection != null) {
            // Closing the old service clears its session and turns off its reconnecting, so the
            // replaced connection does not keep reconnecting.
            connection.close();
        }
        connection = new ChatService(AppConfig.getServers(), MessageHandler.TIMEOUT_MS,
                Executors.newSingleThreadScheduledExecutor(), callback);
        callbackHolder = connection;
        connection.getTcpConnection().addListener(new ConnectionStateListener(this));
        registerReceiver(ConnectivityReceiver.getInstance(connection.getTcpConnection()), ConnectivityReceiver.getIntentFilter());
        AppHolder.init(connection);
        ThreadUtils.execute(new ConnectRunnable(this));
    }
}
