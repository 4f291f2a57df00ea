package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

/**
 * Sends both pull gestures to the presenter. A pull down restarts the results and a pull up appends the next page.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ProductResultFragment fragment;

    RefreshListener(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        // refresh, as opposed to the next page on a pull up.
        this.fragment.presenter.reloadData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        this.fragment.presenter.loadNextPage();
    }
}
