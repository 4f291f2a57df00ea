/*
 * Passes HTTP results to its SendMailToAnotherDialog: success data to dataReqSuccess, coded errors
 * to dataReqFailed, and errors with only a message to dataReqFailedByNetwork.
 */
package com.britevik.buyers.activity.mail.send;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;

class SendMailToAnotherCallback extends HttpCallback {

    final SendMailToAnotherDialog dialog;

    /**
     * The activity goes to HttpCallback, and the dialog receives every result.
     */
    SendMailToAnotherCallback(SendMailToAnotherDialog dialog, Activity activity) {
        super(activity);
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(Object data) {
        dialog.dataReqSuccess(data);
    }

    @Override
    public void onError(String code, String msg) {
        dialog.dataReqFailed(code, msg);
    }

    @Override
    public void onError(String msg) {
        dialog.dataReqFailedByNetwork(msg);
    }
}
