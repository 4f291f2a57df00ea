/*
 * Confirm-button handler for the unsaved-changes dialog; clicking it finishes the activity it was
 * built with.
 */
package com.britevik.buyers.activity.account.member;

import com.britevik.widget.dialog.BaseDialog;

class ExitConfirmListener implements BaseDialog.OnButtonClickListener {

    final EditMemberInfoActivity activity;

    ExitConfirmListener(EditMemberInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
