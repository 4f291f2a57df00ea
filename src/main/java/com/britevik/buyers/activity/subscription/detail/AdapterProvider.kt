/*
 * Creates a new adapter per call; the presenter's lazy property calls it only once.
 */
package com.britevik.buyers.activity.subscription.detail

internal object AdapterProvider : () -> SubscriptionDetailAdapter {

    override fun invoke(): SubscriptionDetailAdapter = SubscriptionDetailAdapter()
}
