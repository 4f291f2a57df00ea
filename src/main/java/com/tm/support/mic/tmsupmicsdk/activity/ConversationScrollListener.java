/*
 * Dismisses the fragment's popup window whenever the conversation list reports a scroll; scroll
 * state changes are ignored.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.widget.AbsListView;

class ConversationScrollListener implements AbsListView.OnScrollListener {
    final ConversationFragment owner;

    ConversationScrollListener(ConversationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // The popup field can be null, so the check keeps scrolling from failing when no popup
        // exists.
        if (owner.popupWindow != null) {
            owner.popupWindow.dismiss();
        }
    }
}
