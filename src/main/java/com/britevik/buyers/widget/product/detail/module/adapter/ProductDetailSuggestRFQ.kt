package com.britevik.buyers.widget.product.detail.module.adapter

/**
 * The block that suggests posting a sourcing request for the product.
 */
class ProductDetailSuggestRFQ : ProductDetailAdapterType {
    var productName: String? = null

    override fun getItemType() = ProductDetailAdapterType.suggest_rfq
}
