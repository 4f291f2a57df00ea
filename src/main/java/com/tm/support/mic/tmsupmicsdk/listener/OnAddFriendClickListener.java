package com.tm.support.mic.tmsupmicsdk.listener;

/**
 * Told the position of the search result row whose add button was clicked.
 */
public interface OnAddFriendClickListener {

    void onAddFriendClick(int position);
}
