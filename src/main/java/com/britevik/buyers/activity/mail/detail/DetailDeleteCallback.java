/*
 * Relays the result of a mail delete request to the detail view. On success it hides the delete
 * progress and reports success. A transport failure is routed into onError with the UNKNOWN code,
 * so both kinds of failure hide the progress and show the message. Each handler returns early once
 * the view is destroyed.
 */
package com.britevik.buyers.activity.mail.detail;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class DetailDeleteCallback extends HttpCallback {

    final MailDetailPresenterImpl presenter;

    DetailDeleteCallback(MailDetailPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failReason) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), failReason);
    }

    @Override
    public void onSuccess(Object result) {
        if (presenter.view.isDestroyed()) {
            return;
        }
        presenter.view.hideDeleteProgress();
        presenter.view.onDeleteSuccess();
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (presenter.view.isDestroyed()) {
            return;
        }
        presenter.view.hideDeleteProgress();
        presenter.view.showDeleteFailure(errorMessage);
    }
}
