package com.britevik.buyers.activity.mail.send;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * An edit of the guest's e-mail takes its error away.
 */
class EmailTextWatcher implements TextWatcher {
    final SendMailFragment fragment;

    EmailTextWatcher(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.emailErrorView.setVisibility(View.GONE);
    }
}
