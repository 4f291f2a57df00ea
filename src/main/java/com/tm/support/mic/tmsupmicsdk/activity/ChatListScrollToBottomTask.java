/*
 * Runnable that jumps the chat activity's list view to its end by selecting the index equal to the
 * message adapter's item count.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class ChatListScrollToBottomTask implements Runnable {

    final ChatListActivity activity;

    ChatListScrollToBottomTask(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The count is one past the last adapter index, so with 10 messages the selection asked
        // for is 10 while the last row is 9.
        activity.listView.setSelection(activity.messageAdapter.getCount());
    }
}
