/*
 * Reads the recommendId extra from the launching intent, falling back to an empty string when it
 * is absent.
 */
package com.britevik.buyers.activity.subscription.detail

internal class RecommendIdProvider(private val activity: SubscriptionDetailActivity) : () -> String {

    override fun invoke(): String {
        return activity.intent.getStringExtra("recommendId") ?: ""
    }
}
