/*
 * Handles responses to the mail list requests from MailListPresenter and updates the presenter's
 * view. A success with mails shows and renders them, and an empty result shows the no-result page
 * only on page 1. On success or failure it ends the loading dialog and the pull-to-refresh.
 */
package com.britevik.buyers.activity.mail.list;

import android.app.Activity;

import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.buyers.activity.module.mail.Mails;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

import java.util.ArrayList;

class MailListCallback extends HttpCallback {

    final MailListPresenter presenter;

    MailListCallback(MailListPresenter presenter, Activity context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onError(String errorMsg) {
        this.onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), errorMsg);
    }

    @Override
    public void onSuccess(Object object) {
        Mails mailSet = (Mails) object;
        ArrayList<Mail> content;
        if (mailSet != null && (content = mailSet.content) != null && !content.isEmpty()) {
            presenter.view.showList();
            presenter.view.renderMails(presenter.isFirstPage(), mailSet.content);
        } else if (presenter.isFirstPage()) {
            presenter.view.showNoResult();
        }

        // The flag comes from the latest loadPage call, read when the response arrives.
        if (presenter.shouldShowRefreshToast()) {
            presenter.view.showRefreshSuccess();
        }
        presenter.view.hideLoading();
        presenter.view.onRequestFinished();
    }

    @Override
    public void onFailure(String statusCode, String error) {
        // Failures that arrive after the host activity is gone or finishing are dropped before any
        // view is touched.
        if (presenter.view.isDestroyed())
            return;
        presenter.view.hideLoading();
        presenter.view.onRequestFinished();
        presenter.view.showError(MailListPresenter.ERROR_TYPE_PAGE, statusCode, error);
    }
}
