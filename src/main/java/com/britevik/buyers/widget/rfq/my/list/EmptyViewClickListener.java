/*
 * Picks the empty-page button's action from the empty view's current status. The no-result states
 * open the post-request screen, and the error states reload the first page. Any other status does
 * nothing.
 */
package com.britevik.buyers.widget.rfq.my.list;

import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyViewClickListener implements BuyerPageEmptyView.OnButtonClickListener {

    final MySourcingRequestListActivity activity;

    EmptyViewClickListener(MySourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        switch (activity.emptyView.getStatus()) {
            case RFQListNoResult:
            case RFQProcessingListEmpty:
                activity.openPostRequest();
                break;
            case NetworkError:
            case NoInternet:
                activity.presenter.loadFirstPage();
                break;
        }
    }
}
