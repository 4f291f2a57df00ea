/*
 * Handles the feedback submit response. Both outcomes dismiss the loading dialog. Success toasts a
 * confirmation and closes the screen, and failures toast the returned message.
 */
package com.britevik.buyers.activity.account.setting;

import android.app.Activity;

import com.britevik.buyers.activity.R;
import com.britevik.common.log.ToastUtil;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;
import com.britevik.widget.dialog.LoadingDialog;

class FeedBackHttpCallback extends HttpCallback {

    final FeedBackActivity activity;

    FeedBackHttpCallback(FeedBackActivity activity, Activity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onFailure(String msg) {
        // Transport failures reuse onError with the UNKNOWN code.
        this.onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object data) {
        LoadingDialog.getInstance().dismiss();
        if (!activity.isFinishing()) {
            ToastUtil.showShortToastRes(activity, R.string.feedback_success);
        }
        // finish runs even when the toast was skipped because the activity was already closing.
        activity.finish();
    }

    @Override
    public void onError(String errorCode, String msg) {
        LoadingDialog.getInstance().dismiss();
        if (!activity.isFinishing()) {
            ToastUtil.showShortToast(activity, msg);
        }
    }
}
