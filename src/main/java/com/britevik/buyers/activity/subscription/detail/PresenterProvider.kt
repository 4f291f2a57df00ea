/*
 * Builds a new presenter bound to this activity as its view on each call.
 */
package com.britevik.buyers.activity.subscription.detail

internal class PresenterProvider(private val activity: SubscriptionDetailActivity) : () -> SubscriptionDetailPresenter {

    override fun invoke(): SubscriptionDetailPresenter = SubscriptionDetailPresenter(activity)
}
