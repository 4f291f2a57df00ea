package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.listener.ImageLoadCallback;

/**
 * Wraps onDismiss so it can be posted. callback must be non-null.
 */
class CallbackCancelRunnable implements Runnable {
    final ImageLoadCallback callback;
    final ImageLoader2 loader;

    CallbackCancelRunnable(ImageLoader2 loader, ImageLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onDismiss();
    }
}
