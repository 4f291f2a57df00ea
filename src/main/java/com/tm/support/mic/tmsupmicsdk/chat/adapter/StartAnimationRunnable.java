/*
 * Starts the adapter's receiveAnimation and does nothing if it is null; the field is read when the
 * runnable runs, not when it is posted.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

class StartAnimationRunnable implements Runnable {
    StartAnimationRunnable(MessageListAdapter messageListAdapter) {
        this.owner = messageListAdapter;
    }

    final MessageListAdapter owner;

    @Override
    public void run() {
        if (owner.receiveAnimation != null) {
            owner.receiveAnimation.start();
        }
    }
}
