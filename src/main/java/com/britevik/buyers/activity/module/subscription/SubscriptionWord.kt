package com.britevik.buyers.activity.module.subscription

/**
 * A keyword the buyer subscribed to; alertId is empty while the word is not subscribed.
 * subscribedNum is how many words the buyer has subscribed in all.
 */
data class SubscriptionWord(
        var alertId: String = "",
        var alertWord: String = "",
        var subscribedNum: Int = 0
) {
    fun hasSubscribed() = alertId.isNotEmpty()
}
