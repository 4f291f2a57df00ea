package com.britevik.buyers.widget.product.detail.module.adapter

/**
 * The title over the recommended products; its text depends on the supplier's member type.
 */
class ProductDetailRecommendTitle : ProductDetailAdapterType {
    var memberType: String? = null

    override fun getItemType() = ProductDetailAdapterType.recommend_title
}
