package com.britevik.httpclient;

import android.app.Activity;

import com.britevik.httpclient.modle.HttpResponseCodeDefine;

/**
 * Callback of the calls made through HttpCallHelper, delivered on the main thread.
 * A server answer with a code other than success comes to onFailure(code, msg); a network failure to
 * onNetworkError(msg); an answer that can't be read to onDataReqError(code, msg). Each form not
 * overridden hands on to the next, so a subclass may override whichever form it uses:
 * onNetworkError, onConnectionFailure, onUnknownError, onError(msg), then onFailure(UNKNOWN, msg);
 * onFailure(code, msg), onError(code, msg), handleError, onRequestFailed, then onFailure(msg), once.
 */
public abstract class HttpCallback {

    /**
     * When set, results are dropped once this activity is finishing.
     */
    protected Activity activity;

    private boolean failing;

    public HttpCallback() {
    }

    public HttpCallback(Activity activity) {
        this.activity = activity;
    }

    boolean isDetached() {
        return activity != null && activity.isFinishing();
    }

    public void onSuccess(Object data) {
    }

    public void onSuccessFlag(String successFlag) {
    }

    public void onResponse(String response) {
    }

    public void onProgress(String keyCode, long current, long total) {
    }

    public void onFailure(String code, String msg) {
        onError(code, msg);
    }

    public void onError(String code, String msg) {
        handleError(code, msg);
    }

    public void handleError(String code, String msg) {
        onRequestFailed(code, msg);
    }

    public void onRequestFailed(String code, String msg) {
        // once: a subclass whose onFailure(msg) hands the failure back to onError comes here again
        if (!failing) {
            failing = true;
            try {
                onFailure(msg);
            } finally {
                failing = false;
            }
        }
    }

    public void onFailure(String msg) {
    }

    public void onDataReqError(String code, String msg) {
        onFailure(code, msg);
    }

    public void onNetworkError(String msg) {
        onConnectionFailure(msg);
    }

    public void onConnectionFailure(String msg) {
        onUnknownError(msg);
    }

    public void onUnknownError(String msg) {
        onError(msg);
    }

    public void onError(String msg) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }
}
