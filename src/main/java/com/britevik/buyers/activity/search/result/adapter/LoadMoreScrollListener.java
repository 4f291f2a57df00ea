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
        // The fragment's layoutManager is overwritten on every scroll event, even once the results
        // have run out.
        productResultFragment.layoutManager = recyclerView.getLayoutManager();
        // Once the results have run out nothing else runs, including the back-to-top update.
        if (productResultFragment.noMoreResults) {
            return;
        }
        if (productResultFragment.layoutManager instanceof LinearLayoutManager) {
            productResultFragment.itemCount = productResultFragment.layoutManager.getItemCount();
            // A list shorter than minItemCount neither loads more nor updates the
            // back-to-top button.
            if (productResultFragment.itemCount < productResultFragment.minItemCount) {
                return;
            }
            // Example: with 50 items, loadMoreThreshold 10 and last visible position 40, 50 <= 50 triggers
            // a load.
            productResultFragment.lastVisiblePosition = ((LinearLayoutManager) productResultFragment.layoutManager).findLastVisibleItemPosition();
            // load the next page once the last visible item gets close enough to the end
            if (!productResultFragment.loadingNextPage && productResultFragment.itemCount <= productResultFragment.lastVisiblePosition + productResultFragment.loadMoreThreshold) {
                productResultFragment.presenter.loadNextPage();
                // While loadingNextPage stays true, this listener sends no further loadMore calls.
                productResultFragment.loadingNextPage = true;
                productResultFragment.productAdapter.showLoadingMore(true);
                productResultFragment.secondaryAdapter.showLoadingMore(true);
            }
        }
        // The button stays hidden (8) while one of the first three positions is visible, and shown
        // (0) otherwise.
        productResultFragment.callback.showCount("product", ((LinearLayoutManager) productResultFragment.layoutManager).findFirstVisibleItemPosition() < 3 ? 8 : 0);
    }
}
