/*
 * Hides and clears the lock dialog's error text on every edit of the password input, so an error
 * from showError disappears as soon as the user types again.
 */
package com.britevik.buyers.activity.company.filter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 用于清除错误提示的TextWatcher
 */
class ErrorClearingWatcher implements TextWatcher {
    final ProductGroupLockDialog dialog;

    ErrorClearingWatcher(ProductGroupLockDialog dlg) {
        dialog = dlg;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        dialog.errorTips.setVisibility(View.GONE);
        dialog.errorTips.setText("");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
