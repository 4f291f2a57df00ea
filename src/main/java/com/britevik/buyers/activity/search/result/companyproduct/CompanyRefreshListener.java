/*
 * Connects the list's two pull gestures to the presenter: pulling down at the top reloads the
 * results, and pulling up at the bottom asks for more results.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import com.britevik.widget.pulltorefresh.PullToRefreshBase;

class CompanyRefreshListener implements PullToRefreshBase.OnPullRefreshListener {

    final SupplierSearchFragment fragment;

    CompanyRefreshListener(SupplierSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        fragment.presenter.refresh(refreshView);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        fragment.presenter.loadMore(refreshView);
    }
}
