/*
 * Wraps a product's detail content in the shared base response.
 */
package com.britevik.buyers.widget.product.detail.module.http

import com.britevik.httpclient.modle.BaseResponse

/**
 * A product's detail.
 */
class ProductResponse : BaseResponse() {
    var content: ProductContent? = null
}
