/*
 * Runnable that moves the chat activity's list view to a given row, first with a smooth scroll at
 * zero offset and then by selecting the row after it.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class ChatListScrollTask implements Runnable {

    final ChatListActivity activity;
    final int position;

    ChatListScrollTask(ChatListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // The smooth scroll targets position, but setSelection then asks for position + 1, so for
        // position 4 the row selected at the end is 5.
        activity.listView.smoothScrollToPosition(position, 0);
        activity.listView.setSelection(position + 1);
    }
}
