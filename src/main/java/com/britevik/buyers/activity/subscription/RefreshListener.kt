/*
 * Turns pull gestures on the list into page loads. Pulling down restarts from page 1; pulling up
 * advances the presenter's page counter by one before loading, and the error handler steps it back
 * on failure.
 */
package com.britevik.buyers.activity.subscription

import android.support.v7.widget.RecyclerView
import com.britevik.widget.pulltorefresh.PullToRefreshBase

class RefreshListener internal constructor(private val presenter: SubscriptionPresenter) : PullToRefreshBase.OnRefreshListener2<RecyclerView> {
    override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        presenter.page = 1
        presenter.loadData()
    }

    override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
        presenter.page += 1
        presenter.loadData()
    }
}
