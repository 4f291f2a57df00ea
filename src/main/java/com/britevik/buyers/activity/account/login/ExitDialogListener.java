/*
 * Dialog button handler that closes the registration activity when pressed, ending registration
 * with no further steps.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.widget.dialog.BaseDialog;

/**
 * 退出注册监听事件
 *
 */

class ExitDialogListener implements BaseDialog.OnButtonClickListener {

    final RegisterActivity activity;

    ExitDialogListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.finish();
    }
}
