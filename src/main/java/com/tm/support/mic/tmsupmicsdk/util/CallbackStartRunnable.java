package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.listener.ImageLoadCallback;

/**
 * Wraps onConfirm so it can be posted. callback must be non-null.
 */
class CallbackStartRunnable implements Runnable {

    final ImageLoadCallback callback;
    final ImageLoader2 loader;

    CallbackStartRunnable(ImageLoader2 loader, ImageLoadCallback callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onConfirm();
    }
}
