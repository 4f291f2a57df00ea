/*
 * Button listener for the account-exists dialog; it opens LoginActivity with a Notifications login
 * target and the given email passed as "currentEmail".
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;

import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.dialog.BaseDialog;

class LoginRedirectListener implements BaseDialog.OnButtonClickListener {

    final RegisterWithAccreditActivity activity;
    final String email;

    LoginRedirectListener(RegisterWithAccreditActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    public void onClick() {
        Intent dialogIntent = new Intent(activity, LoginActivity.class);
        dialogIntent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.Notifications));
        dialogIntent.putExtra("currentEmail", email);
        // CLEAR_TOP removes any activities above an existing LoginActivity in the task and brings
        // that one forward instead of stacking another.
        dialogIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(dialogIntent);
    }
}
