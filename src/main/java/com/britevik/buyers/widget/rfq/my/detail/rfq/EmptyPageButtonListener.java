/*
 * Handles the empty-page button by branching on the empty view's current status. A network failure
 * retries loading the request detail. A closed or expired request with no quotations logs an
 * analytics event and opens the edit page.
 */
package com.britevik.buyers.widget.rfq.my.detail.rfq;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.common.view.BuyerPageEmptyView;

class EmptyPageButtonListener implements BuyerPageEmptyView.OnButtonClickListener {

    final MyQuotationListActivity activity;

    EmptyPageButtonListener(MyQuotationListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onButtonClick() {
        switch (activity.emptyView.getStatus()) {
            case NoInternet:
            case NetworkError:
                activity.presenter.loadRfqDetail(activity.getRfqId());
                break;
            case NoQuotationAndClosed:
            case NoQuotationAndExpired:
                AnalyticsTracker.Analytics.trackEvent("140025");
                activity.openEditPage();
                break;
            // Any other status ignores the click.
            default:
                break;
        }
    }
}
