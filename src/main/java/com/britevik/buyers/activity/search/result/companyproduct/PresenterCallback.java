package com.britevik.buyers.activity.search.result.companyproduct;

import android.app.Activity;

import com.britevik.httpclient.HttpCallback;

/**
 * Routes HTTP results to the presenter: success goes to onSearchResult, failures with a code go to
 * showResultPage, and network errors go to onRequestFailed.
 */
class PresenterCallback extends HttpCallback {

    final CompanyListFragmentPresenter presenter;

    PresenterCallback(CompanyListFragmentPresenter presenter, Activity activity) {
        super(activity);
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object result) {
        presenter.onSearchResult(result);
    }

    @Override
    public void onFailure(String errorCode, String message) {
        presenter.showResultPage(errorCode, message);
    }

    @Override
    public void onNetworkError(String result) {
        presenter.onRequestFailed(result);
    }

}
