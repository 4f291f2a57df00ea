/*
 * Confirm-button handler that passes the update it was given to the OnUpdateListener held by its
 * UpdateCheckCallback.
 */
package com.britevik.buyers.activity.message;

import com.britevik.business.modle.response.Update;
import com.britevik.widget.dialog.BaseDialog;

class UpdateDialogListener implements BaseDialog.OnButtonClickListener {
    final UpdateCheckCallback owner;
    final Update update;

    UpdateDialogListener(UpdateCheckCallback owner, Update update) {
        this.owner = owner;
        this.update = update;
    }

    @Override
    public void onClick() {
        owner.listener.onUpdate(update);
    }
}
