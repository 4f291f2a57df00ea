/*
 * Handles the reply to sending an inquiry from the register activity. On success it dismisses the
 * loading dialog and branches on the static IntentKeys.emailVerified flag, which
 * CheckResultCallback sets. An unverified sender gets a two-button dialog offering free
 * registration. A verified sender's activity closes with RESULT_OK. The success toast is shown in
 * both cases, and failures go through handleError.
 */
package com.britevik.buyers.activity.mail.profile;

import android.app.Activity;
import android.content.Intent;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.dialog.LoadingDialog;
import com.britevik.widget.dialog.TwoBtnDialog;
import com.britevik.common.log.ToastUtil;

/**
 * Send inquiry callback
 */
class SendInquiryCallback extends HttpCallback {
    final VisitorRegisterActivity activity;

    SendInquiryCallback(VisitorRegisterActivity activity, Activity callbackActivity) {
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

        // When unverified, the dialog is kept in activity.twoBtnDialog and the activity stays
        // open. RegisterDialogListener and CancelDialogListener are given this callback, not the
        // activity.
        if (!IntentKeys.emailVerified) {
            activity.twoBtnDialog = new TwoBtnDialog(activity);
            activity.twoBtnDialog.setCancelText(activity.getString(R.string.no))
                    .setConfirmText(activity.getString(R.string.join_free))
                    .setWidth(285)
                    .setConfirmListener(new RegisterDialogListener(this))
                    .setCancelListener(new CancelDialogListener(this))
                    .setContentMessage(activity.getString(R.string.go_to_register));
            activity.twoBtnDialog.showDialog();
        } else {
            Intent intent = new Intent();
            // The caller receives isNeedToSend set to false together with RESULT_OK.
            intent.putExtra("isNeedToSend", false);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
        ToastUtil.showShortToastRes(activity, R.string.Sent_Successful);
    }

    @Override
    public void handleError(String code, String message) {
        LoadingDialog.getInstance().dismiss();
        // No toast is shown once the activity is finishing.
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity, message);
        }
    }
}
