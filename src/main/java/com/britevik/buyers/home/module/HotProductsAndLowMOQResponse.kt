package com.britevik.buyers.home.module

import com.britevik.httpclient.modle.BaseResponse

/**
 * One answer fills both the hot-products and the low-MOQ sections.
 */
data class HotProductsAndLowMOQResponse(var content: Content? = null) : BaseResponse() {
    data class Content(var hotProducts: ArrayList<HotProducts>? = null,
                       var lowMOQ: ArrayList<LowMOQ>? = null)
}
