/*
 * Reports a tap on a product inside a recommended company card as an analytics event. A null
 * source or company id is sent as an empty string rather than dropped.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import com.britevik.buyers.activity.module.search.SearchCompanyProduct
import com.britevik.buyers.activity.search.result.companyproduct.CompanyProductAdapter
import com.britevik.widget.common.analytics.AnalyticsTracker

class ProductClickTracker internal constructor() : CompanyProductAdapter.ProductItemListener {

    override fun onProductClick(sourceId: String?, currentProduct: SearchCompanyProduct, companyId: String?) {
        AnalyticsTracker.buildRequestFromPairs("160002", "T0022", sourceId.orEmpty(), "T0006", companyId.orEmpty(), "T0017", currentProduct.productId, "T0045", "2", "T0033", "You May Like4")
    }
}
