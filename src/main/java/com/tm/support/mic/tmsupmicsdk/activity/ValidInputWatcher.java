/*
 * Reacts to edits of a text field by toggling the tipView of the AddFriendValidActivity it holds;
 * only afterTextChanged does anything.
 */
package com.tm.support.mic.tmsupmicsdk.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the verification tip only while the message is empty.
 */
class ValidInputWatcher implements TextWatcher {
    final AddFriendValidActivity activity;

    ValidInputWatcher(AddFriendValidActivity activity) {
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
        // With no tipView, edits change nothing.
        if (activity.tipView != null) {
            // Trimming makes a message of only spaces, such as "  ", count as empty, so the tip
            // stays shown.
            activity.tipView.setVisibility(s.toString().trim().isEmpty() ? View.VISIBLE : View.GONE);
        }
    }
}
