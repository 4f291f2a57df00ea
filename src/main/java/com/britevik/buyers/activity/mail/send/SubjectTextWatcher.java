package com.britevik.buyers.activity.mail.send;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows the subject's clear button while there is a subject.
 */
class SubjectTextWatcher implements TextWatcher {
    final BaseMailSendFragment fragment;

    SubjectTextWatcher(BaseMailSendFragment fragment) {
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
        fragment.updateSubjectClearButton();
    }
}
