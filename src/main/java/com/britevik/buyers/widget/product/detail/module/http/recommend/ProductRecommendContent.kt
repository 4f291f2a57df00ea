package com.britevik.buyers.widget.product.detail.module.http.recommend

import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType

/**
 * A recommended product under the product detail, with its supplier's member and audit types.
 */
class ProductRecommendContent : ProductDetailAdapterType {
    var productId: String? = null
    var comId: String? = null
    var name: String? = null
    var image: String? = null
    var hasVideo: Int = 0
    var priceText: String? = null
    var prodPriceUnit: String? = null
    var orderUnit: String? = null
    var minOrder: String? = null
    var memberType: String? = null
    var auditType: String? = null

    override fun getItemType() = ProductDetailAdapterType.recommend
}
