/*
 * Starts the adapter's sendAnimation and does nothing if it is null; the field is read when the
 * runnable runs, not when it is posted.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

class StartDrawableRunnable implements Runnable {
    StartDrawableRunnable(MessageListAdapter messageListAdapter) {
        this.owner = messageListAdapter;
    }

    final MessageListAdapter owner;

    @Override
    public void run() {
        if (owner.sendAnimation != null) {
            owner.sendAnimation.start();
        }
    }
}
