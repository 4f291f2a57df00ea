package com.britevik.buyers.activity.search.result.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Starts next-page loads while scrolling and toggles the back-to-top button.
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final ProductResultFragment fragment;

    LoadMoreScrollListener(ProductResultFragment productResultFragment) {
        this.fragment = productResultFragment;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        ProductResultFragment productResultFragment = this.fragment;
        // The fragment's layoutManager is overwritten on every scroll event, even during a forced
        // refresh.
        productResultFragment.layoutManager = recyclerView.getLayoutManager();
        // During a forced refresh nothing else runs, including the back-to-top update.
        if (productResultFragment.forceRefresh) {
            return;
        }
        if (productResultFragment.layoutManager instanceof LinearLayoutManager) {
            productResultFragment.sortIndex = productResultFragment.layoutManager.getItemCount();
            // A list shorter than one row of columns neither loads more nor updates the
            // back-to-top button.
            if (productResultFragment.sortIndex < productResultFragment.columnCount) {
                return;
            }
            // Example: with 50 items, pageSize 10 and last visible position 40, 50 <= 50 triggers
            // a load.
            productResultFragment.pageStart = ((LinearLayoutManager) productResultFragment.layoutManager).findLastVisibleItemPosition();
            // load the next page once the last visible item gets close enough to the end
            if (!productResultFragment.suppressError && productResultFragment.sortIndex <= productResultFragment.pageStart + productResultFragment.pageSize) {
                productResultFragment.presenter.loadNextPage();
                // While suppressError stays true, this listener sends no further loadMore calls.
                productResultFragment.suppressError = true;
                productResultFragment.productAdapter.showLoadingMore(true);
                productResultFragment.secondaryAdapter.showLoadingMore(true);
            }
        }
        // The button stays hidden (8) while one of the first three positions is visible, and shown
        // (0) otherwise.
        productResultFragment.callback.showCount("product", ((LinearLayoutManager) productResultFragment.layoutManager).findFirstVisibleItemPosition() < 3 ? 8 : 0);
    }
}
