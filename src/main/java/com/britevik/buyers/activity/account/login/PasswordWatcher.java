/*
 * Clears the password field's error on a RegisterActivity whenever its text changes, reaching
 * passwordLayout through the activity it was built with. Only afterTextChanged acts, so any typed
 * or deleted character takes a shown error away; the two earlier callbacks are empty.
 */
package com.britevik.buyers.activity.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * An edit of the password takes its error away.
 */
class PasswordWatcher implements TextWatcher {
    final RegisterActivity activity;

    PasswordWatcher(RegisterActivity activity) {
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
        activity.passwordLayout.setError(null);
        activity.passwordLayout.setErrorEnabled(false);
    }
}
