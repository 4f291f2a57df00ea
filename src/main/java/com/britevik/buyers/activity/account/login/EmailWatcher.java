/*
 * Clears the e-mail field's error on a RegisterActivity whenever its text changes, reaching
 * emailLayout through the activity it was built with. Only afterTextChanged acts, so any typed or
 * deleted character takes a shown error away; the two earlier callbacks are empty.
 */
package com.britevik.buyers.activity.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edit of the e-mail takes its error away.
 */
class EmailWatcher implements TextWatcher {
    final RegisterActivity activity;

    EmailWatcher(RegisterActivity activity) {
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
        activity.emailLayout.setError(null);
        activity.emailLayout.setErrorEnabled(false);
    }
}
