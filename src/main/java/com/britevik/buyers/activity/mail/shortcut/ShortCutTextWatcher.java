/*
 * Keeps AddShortCutActivity's save button in step with the text field's length, and is called by
 * the framework on each edit.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.text.Editable;
import android.text.TextWatcher;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;

/**
 * Updates the save button as the shortcut text changes.
 */
class ShortCutTextWatcher implements TextWatcher {

    final AddShortCutActivity activity;

    ShortCutTextWatcher(AddShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Checked first, so at 400 or more characters only the length toast shows and the button
        // keeps its previous state; 0 characters greys and disables it, and 1 to 399 turns it red
        // and clickable.
        if (charSequence.length() >= 400) {
            ToastUtil.showShortToastResource(activity, R.string.short_cut_length);
        }else if (charSequence.length() == 0) {
            activity.saveButton.setTextColor(activity.getResources().getColor(R.color.color_999999));
            activity.saveButton.setClickable(false);
        } else {
            activity.saveButton.setTextColor(activity.getResources().getColor(R.color.color_e62e2e));
            activity.saveButton.setClickable(true);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
