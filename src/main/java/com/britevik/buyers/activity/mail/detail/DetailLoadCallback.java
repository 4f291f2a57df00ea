/*
 * Relays the result of the mail detail request to the view, hiding the loading indicator first
 * unless the view is already destroyed. A response with non-null content is stored on the
 * presenter, where getData reads it, and is then shown. A null response, or one with null content,
 * shows the empty state.
 */
package com.britevik.buyers.activity.mail.detail;

import android.app.Activity;

import com.britevik.buyers.activity.module.mail.MailDetails;
import com.britevik.httpclient.HttpCallback;

class DetailLoadCallback extends HttpCallback {

    final MailDetailPresenterImpl presenter;

    DetailLoadCallback(MailDetailPresenterImpl presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String failReason) {
        if (presenter.view.isDestroyed()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showLoadFailure();
    }

    @Override
    public void onSuccess(Object result) {
        if (presenter.view.isDestroyed()) {
            return;
        }
        presenter.view.hideLoading();
        MailDetails mailDetail = (MailDetails) result;
        // A response object whose content is null counts as empty, not as an error.
        if (mailDetail != null && mailDetail.content != null) {
            presenter.mailDetail = mailDetail.content;
            presenter.view.showDetail(presenter.mailDetail);
        } else {
            presenter.view.showEmpty();
        }
    }

    @Override
    public void onError(String errorCode, String errorMessage) {
        if (presenter.view.isDestroyed()) {
            return;
        }
        presenter.view.hideLoading();
        // Server errors pass DEFAULT_CODE as the error type, along with the server's code and
        // message. Transport failures above show the generic load-failure state instead.
        presenter.view.showError(MailDetailPresenterImpl.DEFAULT_CODE, errorCode, errorMessage);
    }
}
