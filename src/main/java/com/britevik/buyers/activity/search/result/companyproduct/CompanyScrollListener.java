package com.britevik.buyers.activity.search.result.companyproduct;

import android.view.View;
import android.widget.AbsListView;

class CompanyScrollListener implements AbsListView.OnScrollListener {

    final SupplierSearchFragment fragment;

    CompanyScrollListener(SupplierSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * i is the first visible item. The supplier count is shown once the list scrolls past its
     * first row and hidden again at the top.
     */
    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
        fragment.host.showCount(
                "supplier", i == 0 ? View.GONE : View.VISIBLE);
    }
}
