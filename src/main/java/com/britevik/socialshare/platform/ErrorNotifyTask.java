/*
 * Runnable that IntentSharer.notifyError posts to the main thread. It reports the sharer's
 * not-installed error, or does nothing when there is no listener.
 */
package com.britevik.socialshare.platform;

import com.britevik.socialshare.module.ShareListener;

class ErrorNotifyTask implements Runnable {

    final ShareListener listener;
    final IntentSharer sharer;

    ErrorNotifyTask(IntentSharer sharer, ShareListener listener) {
        this.sharer = sharer;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onError(sharer.getPlatform(), sharer.createNotInstalledError());
        }
    }
}
