/*
 * Handles the response to posting the request. On success it hides loading, then calls
 * navigateToMyRfq in edit mode or showSubmitSuccess otherwise. On error it hides loading and shows
 * the error. Failures are routed to onError with the UNKNOWN code and the request parameters as
 * the message. Nothing happens once the view is destroyed.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class SubmitCallback extends HttpCallback {
    final PostRequestPresenterImpl presenter;

    SubmitCallback(PostRequestPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object o) {
        if (presenter.view.isDestroyed()) {
            return;
        }

        presenter.view.hideLoading();
        if (presenter.isEditMode) {
            presenter.view.navigateToMyRfq();
        } else {
            presenter.view.showSubmitSuccess();
        }
    }

    @Override
    public void onError(String apiCode, String errorMsg) {
        if (presenter.view.isDestroyed()) {
            return;
        }

        presenter.view.hideLoading();
        presenter.view.showError(apiCode, errorMsg);
    }

    @Override
    public void onFailure(String requestParams) {
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), requestParams);
    }
}
