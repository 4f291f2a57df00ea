/*
 * Receives mail search replies for MailSearchPresenter and drives its view. Nothing happens once
 * the view reports itself destroyed. A non-empty content list goes to showMailList, while a null
 * or empty one leads to updateEmptyState. Either way, the progress and the pull-up indicator are
 * then cleared.
 */
package com.britevik.buyers.activity.mail.search;

import android.app.Activity;

import com.britevik.buyers.activity.module.mail.Mail;
import com.britevik.buyers.activity.module.mail.Mails;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

import java.util.ArrayList;

class MailSearchCallback extends HttpCallback {

    final MailSearchPresenter presenter;

    MailSearchCallback(MailSearchPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String msg) {
        handleError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object response) {
        if (presenter.view.isViewDestroyed()) {
            return;
        }

        Mails mails = (Mails) response;

        ArrayList<Mail> mailList = mails.content;
        if (mailList != null && !mailList.isEmpty()) {
            presenter.view.showMailList(mails.content);
        } else {
            presenter.view.updateEmptyState();
        }
        presenter.view.hideProgress();
        presenter.view.finishRefresh();

    }

    @Override
    public void handleError(String code, String message) {
        if (presenter.view.isViewDestroyed()) {
            return;
        }

        // A further page that failed is asked for again by the next pull-up.
        if (presenter.getPage() > 1) {
            // This undoes the earlier nextPage so pageNo matches the last page loaded. For
            // example, a failed page 3 leaves pageNo at 2.
            presenter.pageNo--;
        }
        presenter.view.hideProgress();
        presenter.view.finishRefresh();
        presenter.view.showError(code, message);
    }
}
