/*
 * Looks up the activity's pull-to-refresh subscription list by its view id; this returns a usable
 * view only after the layout has been inflated.
 */
package com.britevik.buyers.activity.subscription

import com.britevik.buyers.activity.R
import com.britevik.widget.pulltorefresh.PullToRefreshRecyclerView

internal class RecyclerViewFinder(private val activity: SubscriptionActivity) : () -> PullToRefreshRecyclerView {
    override fun invoke(): PullToRefreshRecyclerView = activity.findViewById(R.id.rv_subscription)
}
