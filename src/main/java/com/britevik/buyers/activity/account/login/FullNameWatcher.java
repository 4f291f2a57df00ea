/*
 * Clears the full-name field's error on a RegisterActivity whenever its text changes, reaching
 * fullNameLayout through the activity it was built with. Only afterTextChanged acts, so any typed
 * or deleted character takes a shown error away; the two earlier callbacks are empty.
 */
package com.britevik.buyers.activity.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edit of the full name takes its error away.
 */
class FullNameWatcher implements TextWatcher {
    final RegisterActivity activity;

    FullNameWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.fullNameLayout.setError(null);
        activity.fullNameLayout.setErrorEnabled(false);
    }
}
