/*
 * Passes a network change to the callback of the ChatService held by AppHolder, sending the type's
 * name as read from AppConfig when the task runs.
 */
package com.prirator.tm.android.receiver;

import com.prirator.tm.android.service.ChatService;

import app.bizcallback.AppConfig;
import app.session.AppHolder;

class NetworkChangedTask implements Runnable {
    final ConnectivityReceiver receiver;

    NetworkChangedTask(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        ChatService service = AppHolder.getService();
        // Returns silently when no service or callback is present; any Throwable from the callback
        // is caught and dropped, so it never reaches ThreadUtils.
        if (service != null && service.getCallback() != null) {
            try {
                service.getCallback().privateNetworkChanged(AppConfig.getNetType().name());
            } catch (Throwable e) {
            }
        }
    }

}
