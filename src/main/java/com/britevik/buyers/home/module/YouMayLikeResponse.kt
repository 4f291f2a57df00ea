package com.britevik.buyers.home.module

import com.britevik.httpclient.modle.BaseResponse

/**
 * One page of products plus the ids of the following ones, which the next pages ask for.
 */
data class YouMayLikeResponse(var content: Content? = null) : BaseResponse() {
    data class Content(var prodIds: ArrayList<String>? = null,
                       var products: ArrayList<YouMayLike>? = null)
}
