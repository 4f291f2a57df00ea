package com.tm.support.mic.tmsupmicsdk.activity;

import android.widget.AbsListView;

/**
 * Dragging the list to its first row asks the core for the messages before the first one shown,
 * once for each first message; they arrive on top of the list. The list laid out at its first row, as before a chosen
 * message is brought into view, asks nothing.
 */
class ChatListHistoryListener implements AbsListView.OnScrollListener {
    final ChatListActivity activity;
    long requestedBefore;
    int scrollState;

    ChatListHistoryListener(ChatListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0 && scrollState != SCROLL_STATE_IDLE && !activity.autoScroll && !activity.messageAdapter.isEmpty()) {
            long first = activity.messageAdapter.getItem(0).getTimestamp();
            if (first != requestedBefore) {
                requestedBefore = first;
                activity.presenter.pullDownRefresh(first);
            }
        }
    }
}
