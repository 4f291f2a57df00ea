/*
 * Reads the server's answer to a price conversion request and reuses ProductHistoryForPrice as the
 * row type.
 */
package com.britevik.buyers.activity.module.home.history

import com.britevik.httpclient.modle.BaseResponse

/**
 * The converted prices, under content.ratedPrices.
 */
data class ProductHistoryForPriceResponse(
        var content: RatedPricesContent? = null
) : BaseResponse() {
    /**
     * Either the content or its list can be null when the answer omits it.
     */
    data class RatedPricesContent(
            var ratedPrices: ArrayList<ProductHistoryForPrice>? = null
    )
}
