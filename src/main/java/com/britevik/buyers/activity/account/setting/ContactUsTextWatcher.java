package com.britevik.buyers.activity.account.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;

/**
 * Re-evaluates the post button after every edit, reading all five fields each time.
 */
class ContactUsTextWatcher implements TextWatcher {

    final ContactUsActivity activity;

    ContactUsTextWatcher(ContactUsActivity activity) {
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
        // Enabled only when email, name, subject and comment are all non-empty and the email is
        // valid (the form has no phone field). The text is not trimmed, so spaces alone count as filled.
        if ("".equals(activity.emailInput.getText().toString())
                || "".equals(activity.nameEdit.getText().toString())
                || "".equals(activity.subjectEdit.getText().toString())
                || "".equals(activity.commentEdit.getText().toString())
                || !InputUtils.isValidEmail(activity.emailInput.getText().toString())) {
            activity.rightButton.setEnabled(false);
            activity.rightButton.setImageResource(R.drawable.ic_post_gray);
        } else {
            activity.rightButton.setEnabled(true);
            activity.rightButton.setImageResource(R.drawable.ic_post);
        }
        InputUtils.moveCursorToEnd(activity.emailInput);
    }
}
