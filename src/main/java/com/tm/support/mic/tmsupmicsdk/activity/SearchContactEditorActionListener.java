/*
 * Starts a contact search when the keyboard's search action fires. The input loses focus first,
 * then startSearch runs.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchContactEditorActionListener implements TextView.OnEditorActionListener {
    SearchContactEditorActionListener(SearchContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int code, KeyEvent event) {
        if (code == EditorInfo.IME_ACTION_SEARCH) {
            activity.searchInput.clearFocus();
            activity.startSearch();
        }
        // Returning false even after handling leaves the TextView's default action handling in
        // place.
        return false;
    }

    final SearchContactActivity activity;
}
