/*
 * Receives group-filtered product pages for CompanyProductsPresenter. Successes hide the spinner
 * and go to handleResult. Network errors become a failure with the UNKNOWN code, so they get the
 * same error screen. Both paths do nothing once the view reports itself detached.
 */
package com.britevik.buyers.activity.company.advance;

import com.britevik.buyers.activity.module.search.SearchProducts;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class GroupSearchCallback extends HttpCallback {

    final CompanyProductsPresenter presenter;
    GroupSearchCallback(CompanyProductsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError(String result) {
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), result);
    }

    @Override
    public void onSuccess(Object obj) {
        if (presenter.view.isViewDetached()) {
            return;
        }
        presenter.view.hideLoading();
        // The cast relies on the group search replying with a SearchProducts object.
        SearchProducts response = (SearchProducts) obj;
        presenter.handleResult(response);
    }

    @Override
    public void onFailure(String responseCode, String errDesc) {
        super.onFailure(responseCode, errDesc);
        if (presenter.view.isViewDetached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError(errDesc);
    }
}
