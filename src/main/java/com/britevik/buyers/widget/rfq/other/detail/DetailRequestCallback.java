/*
 * Delivers the request detail query result to the detail presenter and its view, ignoring replies
 * once the presenter has lost its context. Success stores the parsed detail on the presenter so
 * the post button can reuse it, and errors replace the spinner with an error or no-internet state.
 */
package com.britevik.buyers.widget.rfq.other.detail;

import android.app.Activity;

import com.britevik.buyers.widget.rfq.module.http.rfq.RFQDetail;
import com.britevik.httpclient.HttpCallback;

class DetailRequestCallback extends HttpCallback {

    final SourcingRequestDetailPresenterImpl presenter;

    DetailRequestCallback(SourcingRequestDetailPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object data) {
        if (!presenter.hasContext()) return;

        presenter.getView().hideLoading();
        presenter.detail = (RFQDetail) data;

        // Only code "0" with content shows the detail; any other code hides the spinner and leaves
        // the screen as it was, though detail is still stored.
        if ("0".equals(presenter.detail.code) && presenter.detail.content != null) {
            presenter.getView().showDetail(presenter.detail.content);
        }

    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (!presenter.hasContext()) return;

        presenter.getView().hideLoading();
        presenter.getView().showError(errorCode, errorMessage);
    }

    @Override
    public void onFailure(String error) {
        if (!presenter.hasContext()) return;

        presenter.getView().hideLoading();
        presenter.getView().showNoInternet();
    }
}
