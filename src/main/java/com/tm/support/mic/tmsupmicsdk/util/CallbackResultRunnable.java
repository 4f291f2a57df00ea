/*
 * Captures a success flag and message when built and passes both to the listener's onResult when
 * run, so a result computed on one thread can be delivered on another.
 */
package com.tm.support.mic.tmsupmicsdk.util;

import com.tm.support.mic.tmsupmicsdk.g.ActionListener;

class CallbackResultRunnable implements Runnable {

    final ActionListener callback;
    final boolean success;
    final String message;
    final ImageLoader2 loader;

    CallbackResultRunnable(ImageLoader2 loader, ActionListener callback, boolean success, String message) {
        this.loader = loader;
        this.callback = callback;
        this.success = success;
        this.message = message;
    }

    @Override
    public void run() {
        this.callback.onResult(this.success, this.message);
    }

}
