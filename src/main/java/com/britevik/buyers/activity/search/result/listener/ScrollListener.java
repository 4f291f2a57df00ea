package com.britevik.buyers.activity.search.result.listener;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * ================================================
 *
 * @desc ScrollListener
 * ================================================
 */
class ScrollListener extends RecyclerView.OnScrollListener {
    final ProductResultFragment2 fragment;

    ScrollListener(ProductResultFragment2 fragment) {
        this.fragment = fragment;
    }

    /**
     * Runs on every scroll event. It refreshes the fragment's layout manager and decides both
     * whether to request the next page and whether the scroll-to-top control shows.
     */
    @Override
    public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        super.onScrolled(rv, dx, dy);
        fragment.layoutManager = rv.getLayoutManager();
        // While noMoreResults is set, the method returns here, so the scroll-top visibility below is
        // not updated either.
        if (fragment.noMoreResults) {
            return;
        }
        if (fragment.layoutManager instanceof LinearLayoutManager) {
            fragment.itemCount = fragment.layoutManager.getItemCount();
            // A list with fewer items than minItemCount never requests more. For example, with
            // minItemCount 20, a 12-item list stops here.
            if (fragment.itemCount < fragment.minItemCount) {
                return;
            }

            fragment.lastVisiblePosition = ((LinearLayoutManager) fragment.layoutManager).findLastVisibleItemPosition();
            // Load the next page once the last visible item is close to the end of the list
            if (!fragment.loadingNextPage && fragment.itemCount <= fragment.lastVisiblePosition + fragment.loadMoreThreshold) {
                // This fires when itemCount <= lastVisiblePosition + loadMoreThreshold. For example, with 40
                // items and loadMoreThreshold 5, it fires once position 35 is the last visible. Setting
                // loadingNextPage keeps later scroll events from calling loadMore again while it
                // stays true.
                fragment.presenter.loadNextPage();
                fragment.loadingNextPage = true;
                fragment.listAdapter.showLoadingMore(true);
                fragment.gridAdapter.showLoadingMore(true);
            }
        }

        // The control is hidden while the first visible position is 0 to 2 and shown from 3 on.
        fragment.host.showCount("product",
                ((LinearLayoutManager) fragment.layoutManager).findFirstVisibleItemPosition() < 3 ? View.GONE : View.VISIBLE);
    }
}
