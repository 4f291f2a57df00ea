/*
 * Builds the presenter's lazily created SubscriptionAdapter over the presenter's messages list.
 */
package com.britevik.buyers.activity.subscription

internal class AdapterFactory(private val presenter: SubscriptionPresenter) : () -> SubscriptionAdapter {
    override fun invoke(): SubscriptionAdapter = SubscriptionAdapter(presenter.messages)
}
