/*
 * Dialog button listener that opens the login screen for a result. It tags the request with the
 * SentInquiry login target and passes the trimmed email the user typed as currentEmail.
 */
package com.britevik.buyers.activity.mail.profile;

import android.content.Intent;

import com.britevik.buyers.activity.account.login.LoginActivity;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.dialog.BaseDialog;

/**
 * Prompt login dialog listener
 */
class LoginPromptListener implements BaseDialog.OnButtonClickListener {
    final VisitorRegisterActivity activity;

    LoginPromptListener(VisitorRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent gotoActivity = new Intent(activity, LoginActivity.class);
        gotoActivity.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.SentInquiry));
        gotoActivity.putExtra("currentEmail", activity.emailInput.getText().toString().trim());
        // The result comes back to the register activity under IntentKeys.REQUEST_CODE_LOGIN.
        activity.startActivityForResult(gotoActivity, IntentKeys.REQUEST_CODE_LOGIN);
    }
}
