/*
 * Dialog button handler that opens RegisterActivity, passing IntentKeys.tempUserInfo under
 * "tempinfo", then closes the callback's activity with RESULT_OK and isNeedToSend false.
 */
package com.britevik.buyers.activity.mail.profile;

import android.app.Activity;
import android.content.Intent;

import com.britevik.buyers.activity.account.login.RegisterActivity;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.widget.dialog.BaseDialog;

class RegisterDialogListener implements BaseDialog.OnButtonClickListener {

    final SendInquiryCallback callback;

    RegisterDialogListener(SendInquiryCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(callback.activity, RegisterActivity.class);
        intent.putExtra("tempinfo", IntentKeys.tempUserInfo);
        callback.activity.startActivity(intent);
        // Unlike CancelDialogListener, no "iscancel" extra is added; the result is set before
        // finish() so the caller still receives it after registration is opened.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("isNeedToSend", false);
        callback.activity.setResult(Activity.RESULT_OK, resultIntent);
        callback.activity.finish();
    }
}
