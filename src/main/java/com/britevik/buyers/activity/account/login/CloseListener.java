/*
 * Dialog button listener that finishes the register-with-accredit activity it was given once the
 * button is clicked.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.widget.dialog.BaseDialog;

class CloseListener implements BaseDialog.OnButtonClickListener {

    final RegisterWithAccreditActivity activity;

    CloseListener(RegisterWithAccreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
