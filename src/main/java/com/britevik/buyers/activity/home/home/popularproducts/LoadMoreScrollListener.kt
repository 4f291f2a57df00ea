/*
 * Starts loading the next page when the list is scrolled near its end. The fragment's isLoadMore
 * flag blocks further requests until the response callback clears it.
 */
package com.britevik.buyers.activity.home.home.popularproducts

import android.support.v7.widget.RecyclerView

class LoadMoreScrollListener(val fragment: MostPopularProductsFragment, private var position: Int) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Before setupRecyclerView has run, there is no layout manager and scrolling does nothing.
        val layoutManager = fragment.layoutManager ?: return
        position = layoutManager.findLastVisibleItemPosition()
        // With 20 items and last visible position 18, 20 <= 20 triggers the load.
        if (!fragment.isLoadMore && layoutManager.itemCount <= position + 2) {
            fragment.isLoadMore = true
            // If the RecyclerView is in the middle of a layout pass, the call waits until that
            // pass is over.
            if (recyclerView.isComputingLayout) {
                recyclerView.post { fragment.refreshAdapter() }
            } else {
                fragment.refreshAdapter()
            }
        }
    }
}
