/*
 * Handles the Contact Us submit response. Every outcome closes the shared loading dialog. A
 * success with data swaps the message form for the submitted view and hides the post button, while
 * failures toast the message.
 */
package com.britevik.buyers.activity.account.setting;

import android.app.Activity;
import android.view.View;

import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.LoadingDialog;

class ContactUsHttpCallback extends HttpCallback {

    final ContactUsActivity activity;

    ContactUsHttpCallback(ContactUsActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures are sent to onError with the UNKNOWN code, so dialog dismissal and
        // the toast stay in one place.
        this.onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object data) {
        AnalyticsTracker.instance.trackEvent("240014");
        LoadingDialog.getInstance().dismiss();
        // With a null payload only the event and the dismissal happen, and the form stays on
        // screen.
        if (data != null) {
            activity.messageLayout.setVisibility(View.GONE);
            activity.submittedLayout.setVisibility(View.VISIBLE);
            activity.rightButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String errorCode, String msg) {
        LoadingDialog.getInstance().dismiss();
        // No toast is shown once the activity is closing.
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity, msg);
        }
    }
}
