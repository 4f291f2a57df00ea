package com.britevik.buyers.widget.product.detail.module.http.recommend

import com.britevik.httpclient.modle.BaseResponse

/**
 * Products recommended with a product, or that its viewers also liked.
 */
class ProductRecommendResponse : BaseResponse() {
    var content: ArrayList<ProductRecommendContent>? = null
}
