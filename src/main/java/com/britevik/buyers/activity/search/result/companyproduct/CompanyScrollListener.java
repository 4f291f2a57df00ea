package com.britevik.buyers.activity.search.result.companyproduct;

import android.view.View;
import android.widget.AbsListView;

class CompanyScrollListener implements AbsListView.OnScrollListener {

    final SupplierSearchFragment fragment;

    CompanyScrollListener(SupplierSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {

    }

    /**
     * The supplier count is shown once the list scrolls past its
     * first row and hidden again at the top.
     */
    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        fragment.host.showCount(
                "supplier", firstVisibleItem == 0 ? View.GONE : View.VISIBLE);
    }
}
