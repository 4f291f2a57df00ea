/*
 * Submits the search when the keyboard's search action fires. Returning true marks that action as
 * consumed, while any other action returns false so default handling goes on.
 */
package com.britevik.buyers.activity.company.search;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final CompanyProductSearchListActivity activity;

    SearchEditorActionListener(CompanyProductSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.submitSearch();
            return true;
        }
        return false;
    }
}
