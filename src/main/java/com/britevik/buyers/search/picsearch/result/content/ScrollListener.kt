/*
 * Starts the next page request when the grid scrolls to within four items of its end. It uses the
 * fragment's loading and canLoadMore flags to keep a second request from starting.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

class ScrollListener internal constructor(internal val owner: PicSearchResultContentFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager ?: return

        (layoutManager as GridLayoutManager).let {
            val lastVisibleItem = it.findLastVisibleItemPosition()
            // With 40 items, last visible position 36 triggers a load because 40 <= 36 + 4;
            // position 35 does not.
            if (!owner.loading && it.itemCount <= (lastVisibleItem + 4) && owner.canLoadMore) {
                // loading is set first, so later scroll events skip the check.
                owner.loading = true
                if (recyclerView.isComputingLayout) {
                    // While the list is computing layout, the search is posted to run afterwards.
                    recyclerView.post(ScrollRetryRunnable(this, recyclerView))
                } else {
                    owner.presenter.startSearch(owner.category, owner.imgId, owner.feature)
                }
            }
        }

    }
}
