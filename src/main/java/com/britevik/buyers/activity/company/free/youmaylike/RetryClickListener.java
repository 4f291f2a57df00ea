/*
 * Retry action for the empty or error page: pressing its button makes the fragment's presenter
 * load the recommendations again.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import com.britevik.widget.common.view.BuyerPageEmptyView;

class RetryClickListener implements BuyerPageEmptyView.OnButtonClickListener {

    final YouMayLikeFragment owner;

    RetryClickListener(final YouMayLikeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onButtonClick() {
        owner.presenter.load();
    }
}
