/*
 * Supplies a new MySubscriptionAdapter backed by the owner presenter's words list each time it is
 * invoked.
 */
package com.britevik.buyers.activity.subscription.my

internal class AdapterLazyInitializer(
        private val owner: SubscriptionWordPresenter
) : () -> MySubscriptionAdapter {
    override fun invoke(): MySubscriptionAdapter = MySubscriptionAdapter(owner.words)
}
