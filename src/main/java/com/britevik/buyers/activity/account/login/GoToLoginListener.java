/*
 * Dialog button handler that opens the login screen with the email typed during registration, then
 * closes the registration activity.
 */
package com.britevik.buyers.activity.account.login;

import android.content.Intent;

import com.britevik.widget.common.module.LoginTarget;
import com.britevik.widget.dialog.BaseDialog;

/**
 * 带着当前邮箱跳转到登录界面
 */

class GoToLoginListener implements BaseDialog.OnButtonClickListener {

    final RegisterActivity activity;

    GoToLoginListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("loginTarget", LoginTarget.getValue(LoginTarget.None));
        intent.putExtra("currentEmail", activity.emailInput.getText().toString().trim());
        // If a LoginActivity is already in the task, the activities above it are closed, so the
        // user returns to that entry instead of a new one stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
