/*
 * Calls LoginActivity.updateClearButtons after every text change in any field this watcher is
 * attached to, so the clear buttons follow the fields' current text. One instance can serve
 * several fields, since it never looks at which text changed; the earlier callbacks do nothing.
 */
package com.britevik.buyers.activity.account.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows each clear button while its field has text.
 */
class LoginTextWatcher implements TextWatcher {
    final LoginActivity activity;

    LoginTextWatcher(LoginActivity activity) {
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
        activity.updateClearButtons();
    }
}
