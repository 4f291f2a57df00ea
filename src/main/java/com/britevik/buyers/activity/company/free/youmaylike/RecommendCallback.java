/*
 * Handles the recommendation response for a presenter: on success it stores the fetched companies
 * in the presenter's field and shows them, and on failure it shows the error. Unknown errors go
 * through the same failure path using the UNKNOWN code.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.buyers.activity.module.showroom.RecommendCompanyAndProductRsp;
import com.britevik.httpclient.HttpCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class RecommendCallback extends HttpCallback {

    final RecommendCompanyPresenter presenter;

    RecommendCallback(RecommendCompanyPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUnknownError(String msg) {
        onRequestFailed(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object data) {
        // Once the view reports it is detached, all UI work is skipped and recommendCompanies
        // keeps its old value.
        if (presenter.view.isViewDetached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.recommendCompanies = ((RecommendCompanyAndProductRsp) data).content;
        presenter.view.showRecommendCompanies(presenter.recommendCompanies);
    }

    @Override
    public void onRequestFailed(String code, String msg) {
        // The parent handling runs before the detached check, so it happens even when the view is
        // gone.
        super.onRequestFailed(code, msg);
        if (presenter.view.isViewDetached()) {
            return;
        }
        presenter.view.hideLoading();
        presenter.view.showError(code, msg);
    }
}
