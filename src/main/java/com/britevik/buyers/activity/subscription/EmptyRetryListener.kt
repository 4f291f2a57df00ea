/*
 * Button listener for the empty page that reloads data through the activity's presenter whenever
 * the button is clicked.
 */
package com.britevik.buyers.activity.subscription

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyRetryListener(private val activity: SubscriptionActivity) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() = activity.presenter.loadData()
}
