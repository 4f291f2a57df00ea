/*
 * On every scroll it passes fragment.canScrollUp() to the fragment's parent listener, if one is
 * set. Whenever the list cannot scroll further down, it turns load-more back on in the fragment's
 * adapter.
 */
package com.britevik.buyers.activity.company.advance;

import android.support.v7.widget.RecyclerView;

class ProductScrollListener extends RecyclerView.OnScrollListener {
    final CompanyProductsFragment fragment;
    ProductScrollListener(CompanyProductsFragment owner){
        fragment = owner;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.parentListener != null) {
            fragment.parentListener.onStateChanged(fragment.canScrollUp());
        }
        // list reached the bottom
        if (!recyclerView.canScrollVertically(1)) {
            // canScrollVertically(1) is false at the bottom, so each scroll event there enables
            // load-more again.
            fragment.adapter.setEnableLoadMore(true);
        }
    }
}
