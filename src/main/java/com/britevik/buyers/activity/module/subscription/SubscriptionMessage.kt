package com.britevik.buyers.activity.module.subscription

/**
 * A message of the keyword feed: new products for a subscribed word, with up to four product
 * pictures. readFlag is "1" once read.
 */
data class SubscriptionMessage(
        var recommendId: String = "",
        var subscribeWord: String = "",
        var formatTime: String = "",
        var firstThreeProdPicUrls: List<String> = ArrayList(),
        var readFlag: String = "0"
) {
    fun hasRead() = readFlag == "1"

    fun setRead() {
        readFlag = "1"
    }
}
