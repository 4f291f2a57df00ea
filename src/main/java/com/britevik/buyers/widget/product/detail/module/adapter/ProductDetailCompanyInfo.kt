package com.britevik.buyers.widget.product.detail.module.adapter

import com.britevik.widget.common.module.CompanyBasicContent

/**
 * The supplier block of the product detail list.
 */
class ProductDetailCompanyInfo : ProductDetailAdapterType {
    var companyBasicContent: CompanyBasicContent? = null

    override fun getItemType() = ProductDetailAdapterType.company_info
}
