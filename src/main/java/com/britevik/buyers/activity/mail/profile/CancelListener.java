/*
 * Dialog button listener that clears the register activity's session and then finishes the
 * activity, closing the screen.
 */
package com.britevik.buyers.activity.mail.profile;

import com.britevik.widget.dialog.BaseDialog;

/**
 * Cancel dialog listener
 */
class CancelListener implements BaseDialog.OnButtonClickListener {
    final VisitorRegisterActivity activity;

    CancelListener(VisitorRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.clearSession();
        activity.finish();
    }
}
