/*
 * Watcher on the password reset email field. It shows the clear button only while the field holds
 * text and passes each change to InputUtils.
 */
package com.britevik.buyers.activity.account.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.britevik.buyers.activity.customerservice.InputUtils;

class PasswordTextWatcher implements TextWatcher {
    final GetPasswordActivity activity;

    PasswordTextWatcher(GetPasswordActivity activity) {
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
        String email = activity.emailInput.getText().toString();
        // Reads the field directly rather than from s. An empty string hides the button, and any
        // text, even spaces, shows it.
        activity.clearButton.setVisibility(("").equals(email) ? View.GONE : View.VISIBLE);
        InputUtils.onInputChanged(activity.emailInput);
    }
}
