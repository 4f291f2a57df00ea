/*
 * Completes the session lookup that WebViewActivity starts before loading its page. Success,
 * success flag and failure each hide the activity's loading overlay and open the target URL, so
 * the page loads whatever the lookup's outcome.
 */
package com.britevik.components.view.webview;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;

class LoginCallback extends HttpCallback {
    final WebViewActivity activity;

    LoginCallback(WebViewActivity activity, Activity host) {
        super(host);
        this.activity = activity;
    }

    @Override
    public void onSuccessFlag(String sucessFlag) {
        activity.hideProgressBar();
        activity.openTargetUrl();
    }

    @Override
    public void onSuccess(Object o) {
        activity.hideProgressBar();
        activity.openTargetUrl();
    }

    @Override
    public void onFailure(String message, String numCode) {
        activity.hideProgressBar();
        activity.openTargetUrl();
    }
}
