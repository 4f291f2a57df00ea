/*
 * When run, refreshes the operation panel's translation area and then rebuilds the action bar,
 * reaching the activity through the resize listener.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

class ChatListRefreshTask implements Runnable {
    ChatListRefreshTask(ChatListResizeListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.operationPanel.refreshTransPanel();
        listener.activity.initActionBar();
    }

    final ChatListResizeListener listener;
}
