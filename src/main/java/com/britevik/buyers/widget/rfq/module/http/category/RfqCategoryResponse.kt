package com.britevik.buyers.widget.rfq.module.http.category

import com.britevik.httpclient.modle.BaseResponse

/**
 * The categories that match a product name, best first.
 */
data class RfqCategoryResponse(
        var content: ArrayList<RfqCategory>? = null
) : BaseResponse() {
    data class RfqCategory(
            var catCode: String? = null,
            var catName: String? = null
    )
}
