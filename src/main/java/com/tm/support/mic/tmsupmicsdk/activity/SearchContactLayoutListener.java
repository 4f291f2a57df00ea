/*
 * On every global layout pass while registered, focuses the search input and performs a click on
 * it. Nothing here removes the listener.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.ViewTreeObserver;

class SearchContactLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    SearchContactLayoutListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.searchInput.requestFocus();
        activity.searchInput.performClick();
    }

    final SearchContactActivity activity;
}
