/*
 * Wraps an optional SubscriptionMessageListContent as the content of a BaseResponse.
 */
package com.britevik.buyers.activity.module.subscription

import com.britevik.httpclient.modle.BaseResponse

data class SubscriptionMessageListResponse(
        var content: SubscriptionMessageListContent? = null
) : BaseResponse()
