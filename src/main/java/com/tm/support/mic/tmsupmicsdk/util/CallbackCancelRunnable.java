/*
 * Wraps the listener's onDismiss call in a Runnable so a caller can post the dismissal to another
 * thread or message queue instead of calling it directly.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

class CallbackCancelRunnable implements Runnable {
    final ActionListener callback;
    final ImageLoader2 loader;

    CallbackCancelRunnable(ImageLoader2 loader, ActionListener callback) {
        this.loader = loader;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onDismiss();
    }
}
