/*
 * Dialog button handler that closes the activity held by the given callback, returning RESULT_OK
 * with extras telling the caller not to send and that the user cancelled.
 */
package com.britevik.buyers.activity.mail.profile;

import android.app.Activity;
import android.content.Intent;

import com.britevik.widget.dialog.BaseDialog;

class CancelDialogListener implements BaseDialog.OnButtonClickListener {

    final SendInquiryCallback callback;

    CancelDialogListener(SendInquiryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent();
        intent.putExtra("isNeedToSend", false);
        intent.putExtra("iscancel",true);
        // The result must be set before finish() so the caller receives both extras.
        callback.activity.setResult(Activity.RESULT_OK, intent);

        callback.activity.finish();
    }
}
