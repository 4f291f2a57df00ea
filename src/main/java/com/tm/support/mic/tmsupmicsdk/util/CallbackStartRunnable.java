/*
 * Wraps the listener's onConfirm call in a Runnable so a caller can post it to run later on
 * another thread or queue.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

class CallbackStartRunnable implements Runnable {

    final ActionListener callback;
    final ImageLoader2 loader;

    CallbackStartRunnable(ImageLoader2 loader, ActionListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onConfirm();
    }
}
