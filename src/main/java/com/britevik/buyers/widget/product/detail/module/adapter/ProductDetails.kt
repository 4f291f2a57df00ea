package com.britevik.buyers.widget.product.detail.module.adapter

/**
 * The web description block of the product detail list.
 */
class ProductDetails : ProductDetailAdapterType {
    var detailUrl: String? = null

    override fun getItemType() = ProductDetailAdapterType.details
}
