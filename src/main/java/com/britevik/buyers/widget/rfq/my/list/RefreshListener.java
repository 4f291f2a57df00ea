package com.britevik.buyers.widget.rfq.my.list;

import android.widget.ListView;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class RefreshListener implements PullToRefreshBase.e_2<ListView> {

    final MySourcingRequestListActivity activity;

    RefreshListener(MySourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.resetPage();
        activity.presenter.setRefreshing(false);
    }

    @Override
    public void b(PullToRefreshBase<ListView> refreshView) {
        activity.presenter.loadNextPage();
        activity.presenter.setRefreshing(false);
    }
}
