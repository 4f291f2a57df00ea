/*
 * Handles the reply to the email check request made from VisitorRegisterActivity. A success
 * dismisses the shared loading dialog and stores the result in the static IntentKeys.emailVerified
 * flag, calling onEmailVerified only when the result is true. A failure goes through handleError
 * with the UNKNOWN code, which also dismisses the dialog and shows the message.
 */
package com.britevik.buyers.activity.mail.profile;

import android.app.Activity;

import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.common.log.ToastUtil;
import com.britevik.components.module.CheckResult;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.dialog.LoadingDialog;

class CheckResultCallback extends HttpCallback {
    final VisitorRegisterActivity activity;

    CheckResultCallback(VisitorRegisterActivity activity, Activity callbackActivity) {
        super(callbackActivity);
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        handleError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object response) {
        LoadingDialog.getInstance().dismiss();

        // check email result
        CheckResult checkResult = (CheckResult) response;
        boolean result = checkResult.result;

        if (result) {
            IntentKeys.emailVerified = true;
            activity.onEmailVerified();
        }
        else {
            IntentKeys.emailVerified = false;
        }
    }

    @Override
    public void handleError(String code, String message) {
        LoadingDialog.getInstance().dismiss();
        // The toast is skipped once the activity is finishing, so a closing screen shows no error.
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity, message);
        }
    }
}
