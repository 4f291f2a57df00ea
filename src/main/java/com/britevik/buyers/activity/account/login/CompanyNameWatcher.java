/*
 * A text watcher for the registration form. After each edit of the company name, it clears that
 * field's error on the activity's layout.
 */
package com.britevik.buyers.activity.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edit of the company name takes its error away.
 */
class CompanyNameWatcher implements TextWatcher {
    /**
     * The layout is read from this activity on each edit, so it must be set before typing starts.
     */
    final RegisterActivity activity;

    CompanyNameWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty because TextWatcher requires it; only the after-change step is used.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both steps are done: the error text is removed and error display is turned off.
        activity.companyNameLayout.setError(null);
        activity.companyNameLayout.setErrorEnabled(false);
    }
}
