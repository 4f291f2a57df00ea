/*
 * Makes pull-to-refresh call the products fragment's reload, the same reload the empty view's
 * retry button uses.
 */
package com.britevik.buyers.activity.company.advance;

import android.support.v4.widget.SwipeRefreshLayout;

class ProductRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CompanyProductsFragment fragment;

    ProductRefreshListener(CompanyProductsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.reload();
    }
}
