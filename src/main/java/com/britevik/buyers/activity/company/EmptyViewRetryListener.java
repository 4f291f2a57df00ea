/*
 * Handles the empty-page button by calling cancelRequests on the activity's presenter; nothing
 * else happens on the tap.
 */
package com.britevik.buyers.activity.company;

import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyViewRetryListener implements BuyerPageEmptyView.OnButtonClickListener {

    final CompanyDetailActivity activity;

    EmptyViewRetryListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        activity.presenter.cancelRequests();
    }
}
