/*
 * Wraps an optional SubscriptionWord as the content of a BaseResponse.
 */
package com.britevik.buyers.activity.module.subscription

import com.britevik.httpclient.modle.BaseResponse

data class CheckWordResponse(
        var content: SubscriptionWord? = null
) : BaseResponse()
