package com.britevik.buyers.activity.module.home

import com.britevik.httpclient.modle.BaseResponse

/**
 * The hot categories offered for following; content defaults to empty.
 */
data class HotCategoriesResponse(
        var content: List<SimpleCategory> = ArrayList()
) : BaseResponse()
