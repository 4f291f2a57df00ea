package com.britevik.buyers.activity.module.subscription

/**
 * One page of the keyword feed; subscribedWordNum tells an empty feed of a buyer with words from
 * one without.
 */
data class SubscriptionMessageListContent(
        var list: List<SubscriptionMessage> = ArrayList(),
        var subscribedWordNum: Int = 0
) {
    fun hasSubscribedWorld() = subscribedWordNum > 0
}
