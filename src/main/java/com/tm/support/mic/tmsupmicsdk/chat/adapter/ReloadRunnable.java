package com.tm.support.mic.tmsupmicsdk.chat.adapter;

/**
 * Redraws the message rows and goes to the last one.
 */
class ReloadRunnable implements Runnable {
    final MessageListAdapter owner;

    ReloadRunnable(MessageListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
        owner.listView.setSelection(owner.getCount());
    }
}
