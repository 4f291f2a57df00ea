package com.britevik.buyers.activity.search.result.adapter;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

/**
 * Sends both pull gestures to the presenter. a restarts the results and b appends the next page.
 */
class RefreshListener implements PullToRefreshBase.e_2 {
    final ProductResultFragment fragment;

    RefreshListener(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public void a(PullToRefreshBase pullToRefreshBase) {
        // refresh, as opposed to loadMore in b.
        this.fragment.presenter.refresh();
    }

    @Override
    public void b(PullToRefreshBase pullToRefreshBase) {
        this.fragment.presenter.loadMore();
    }
}
