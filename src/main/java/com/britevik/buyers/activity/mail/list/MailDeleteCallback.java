/*
 * HTTP callback for a mail delete request. On success it reloads the presenter's current page, and
 * the list callback for that reload hides the loading dialog; an error or failure hides the dialog
 * and shows the message as a toast.
 */
package com.britevik.buyers.activity.mail.list;

import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class MailDeleteCallback extends HttpCallback {

    final MailListPresenter presenter;

    MailDeleteCallback(MailListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        // Errors without a status code are reported as UNKNOWN.
        this.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), errorMsg);
    }

    @Override
    public void onSuccess(Object object) {
        presenter.loadData(false);
    }

    @Override
    public void onFailure(String statusCode, String error) {
        presenter.view.hideLoading();
        presenter.view.showError(MailListPresenter.ERROR_TYPE_TOAST, statusCode, error);
    }
}
