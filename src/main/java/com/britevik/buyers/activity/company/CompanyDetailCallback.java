/*
 * Receives the company detail response on behalf of a CompanyFavouriteHelper and updates that
 * helper's view. On success it stores the returned content on the helper and shows it. On failure
 * or error it hides loading and shows a network error. No path touches the view once the page is
 * finished.
 */
package com.britevik.buyers.activity.company;

import com.britevik.buyers.activity.module.showroom.CompanyDetail;
import com.britevik.httpclient.ResponseCallback;
import com.britevik.httpclient.modle.HttpResponseCodeDefine;

class CompanyDetailCallback extends ResponseCallback {
    final CompanyFavouriteHelper owner;

    CompanyDetailCallback(CompanyFavouriteHelper helper){
        owner = helper;
    }

    @Override
    public void onFailure(String msg) {
        // Plain failures carry no code, so they go through onError with the UNKNOWN code and get
        // the same finished-page check.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), msg);
    }

    @Override
    public void onSuccess(Object object) {
        if (owner.view.isPageFinished()) {
            return;
        }
        owner.view.hideLoading();
        // The cast assumes the response object is a CompanyDetail. The content is stored on the
        // helper before it is shown.
        owner.companyContent = ((CompanyDetail) object).content;
        owner.view.showCompanyDetail(owner.companyContent);
    }

    @Override
    public void onError(String errCode, String errMsg) {
        if (owner.view.isPageFinished()) return;
        owner.view.hideLoading();
        owner.view.showNetworkError(errCode, errMsg);
    }
}
