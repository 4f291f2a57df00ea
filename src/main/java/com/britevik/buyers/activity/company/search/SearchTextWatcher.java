/*
 * Forwards each text change to the activity, which re-reads the whole field instead of using the
 * passed text; the before and after hooks do nothing.
 */
package com.britevik.buyers.activity.company.search;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final CompanyProductSearchListActivity activity;

    SearchTextWatcher(CompanyProductSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.onSearchTextChanged();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
