/*
 * HTTP callback for the password reset request of a GetPasswordActivity. Every outcome first
 * dismisses the shared loading dialog and hides the keyboard. Success with data swaps the form for
 * the status view, marks the activity submitted and logs an event. Errors and transport failures
 * show a toast with the message instead.
 */
package com.britevik.buyers.activity.account.login;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.LoadingDialog;

class GetPasswordCallback extends HttpCallback {
    final GetPasswordActivity activity;

    GetPasswordCallback(GetPasswordActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object data) {
        LoadingDialog.getInstance().dismiss();
        InputUtils.hideKeyboard(activity, activity.emailInput);
        // A null payload still dismisses the dialog but leaves the form shown and isSubmitted
        // unchanged.
        if (data != null) {
            activity.formLayout.setVisibility(View.GONE);
            activity.statusLayout.setVisibility(View.VISIBLE);
            activity.isSubmitted = true;
            AnalyticsTracker.instance.logEvent("P0038");
        }
    }

    @Override
    public void onError(String code, String msg) {
        LoadingDialog.getInstance().dismiss();
        InputUtils.hideKeyboard(activity, activity.emailInput);
        // Skips the toast once the activity is already closing.
        if (!activity.isFinishing())
            ToastUtil.showShortToast(activity, activity.getString(R.string.getpassword_error, msg));
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures carry no server code, so they reuse the error path with the UNKNOWN
        // code.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }
}
