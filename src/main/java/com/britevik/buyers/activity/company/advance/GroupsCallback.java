/*
 * Stores the company's product groups on the presenter and sets groupsLoaded, which openRefine
 * checks before opening the refine screen. Failures and network errors leave the flag false, so
 * the next openRefine fetches again.
 */
package com.britevik.buyers.activity.company.advance;

import com.britevik.buyers.activity.module.showroom.ProductGroups;
import com.britevik.httpclient.HttpCallback;

class GroupsCallback extends HttpCallback {

    final CompanyProductsPresenter presenter;

    GroupsCallback(CompanyProductsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object obj) {
        if (presenter.view.isViewDetached()) {
            return;
        }
        presenter.groups = (ProductGroups) obj;
        presenter.groupsLoaded = true;
    }

    @Override
    public void onNetworkError(String result) {
    }

    @Override
    public void onFailure(String responseCode, String errDesc) {
        super.onFailure(responseCode, errDesc);
    }

}
