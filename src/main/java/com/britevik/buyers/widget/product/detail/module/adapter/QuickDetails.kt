/*
 * Wraps a product's property list, with its product and company ids, as the quick_details row of
 * the product detail list.
 */
package com.britevik.buyers.widget.product.detail.module.adapter

import com.britevik.buyers.widget.product.detail.module.http.ProductProperty

/**
 * The property block of the product detail list.
 */
class QuickDetails : ProductDetailAdapterType {
    var productProperty: ArrayList<ProductProperty>? = null
    var productId: String? = null
    var companyId: String? = null

    override fun getItemType() = ProductDetailAdapterType.quick_details
}
