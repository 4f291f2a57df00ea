/*
 * Connects pull gestures to the presenter. Pulling down resets paging, pulling up requests the
 * next page, and both then call setRefreshing(false).
 */
package com.britevik.buyers.widget.rfq.my.list;

import android.widget.ListView;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MySourcingRequestListActivity activity;

    RefreshListener(MySourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // This path only resets paging and makes no load call, so any reload of page 1 rests on
        // the presenter.
        activity.presenter.resetPage();
        activity.presenter.setRefreshing(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.loadNextPage();
        activity.presenter.setRefreshing(false);
    }
}
