/*
 * When the empty-page button is tapped, the presenter reloads the same recommendation id.
 */
package com.britevik.buyers.activity.subscription.detail

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyPageRetryListener(private val activity: SubscriptionDetailActivity) : BuyerPageEmptyView.OnButtonClickListener {

    override fun onButtonClick() {
        // loadData shows the loading state first, then requests the subscription detail again.
        activity.presenter.loadData(activity.recommendId)
    }
}
