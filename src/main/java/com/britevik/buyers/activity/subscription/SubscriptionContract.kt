/*
 * Defines the two sides of the subscription screen. The view exposes the refreshable list, its
 * host activity, and its loading, content, error and empty states. The presenter loads data, wires
 * up the list and reloads when needed.
 */
package com.britevik.buyers.activity.subscription

import android.app.Activity
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView

interface SubscriptionContract {

    interface View {
        val refreshableList: PullToRefreshRecyclerView
        fun getActivity(): Activity
        fun isFinishing(): Boolean
        fun showLoading()
        fun showContent()
        fun showError()
        fun showEmptyState(hasSubscribed: Boolean)
    }

    interface Presenter {
        fun loadData()
        fun setupViews()
        fun refreshIfNeeded()
    }
}
