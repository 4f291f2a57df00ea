/*
 * Finds the empty-page view in the activity's layout by id; the lookup repeats on every call, with
 * no caching.
 */
package com.britevik.buyers.activity.subscription.detail

import com.britevik.buyers.activity.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyPageViewProvider(private val activity: SubscriptionDetailActivity) : () -> BuyerPageEmptyView {

    override fun invoke(): BuyerPageEmptyView = activity.findViewById<BuyerPageEmptyView>(R.id.empty_page_view)
}
