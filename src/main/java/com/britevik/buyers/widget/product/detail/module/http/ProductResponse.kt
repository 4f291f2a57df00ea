package com.britevik.buyers.widget.product.detail.module.http

import com.britevik.httpclient.modle.BaseResponse

/**
 * A product's detail.
 */
data class ProductResponse(
        var content: ProductContent? = null
) : BaseResponse()
