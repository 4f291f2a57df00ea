/*
 * Posted to run notifyDataSetChanged; unlike ReloadRunnable, it leaves the list's scroll position
 * as it is.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter;

/**
 * Redraws the message rows.
 */
class RefreshRunnable implements Runnable {
    final MessageListAdapter owner;

    RefreshRunnable(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
    }
}
