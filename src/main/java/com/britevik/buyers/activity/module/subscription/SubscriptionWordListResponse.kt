package com.britevik.buyers.activity.module.subscription

import com.britevik.httpclient.modle.BaseResponse

/**
 * The buyer's subscribed words; content defaults to empty.
 */
data class SubscriptionWordListResponse(
        var content: List<SubscriptionWord> = ArrayList()
) : BaseResponse()
