/*
 * Drives paging of the product list. On each scroll it stores the last visible position in a
 * shared ref. Near the end of the list it marks the fragment as loading, refreshes the adapter and
 * asks the presenter for the next page.
 */
package com.britevik.buyers.home.main

import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import kotlin.jvm.internal.Ref

class LoadMoreScrollListener(
    private val lastVisibleRef: Ref.IntRef,
    private val activity: FragmentActivity,
    val fragment: MainFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        lastVisibleRef.element = fragment.layoutManager.findLastVisibleItemPosition()
        // Request the next page once the last visible item is within two of the end
        if (!fragment.isLoadMore && fragment.layoutManager.itemCount <= (lastVisibleRef.element + 2) && fragment.presenter != null) {
            val url = fragment.presenter!!.getYouMayLikeNextPageIds()
            // An empty next-page id string means there is nothing to fetch, and the flag is left
            // unset.
            if (!TextUtils.isEmpty(url)) {
                fragment.isLoadMore = true
                // RecyclerView rejects adapter changes while it computes layout, so in that case
                // the refresh is posted to run afterwards.
                if (recyclerView.isComputingLayout) {
                    recyclerView.post(LoadMoreRunnable(this))
                } else {
                    fragment.refreshAdapter()
                }
                fragment.presenter!!.loadProductsByIds(url)
            }
        }
    }
}
