/*
 * Scroll listener on the subscription list that returns early while the presenter's loading flag
 * is set, and otherwise only inspects the layout manager's item count; it starts no load and
 * changes no state.
 */
package com.britevik.buyers.activity.subscription

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

class LoadMoreScrollListener internal constructor(private val presenter: SubscriptionPresenter) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val manager = recyclerView.layoutManager
        if (presenter.loading) return
        if (manager is LinearLayoutManager && manager.itemCount <= 0) {
            // Nothing is done for an empty list.
        }
    }
}
