/*
 * Handles taps on the suggested-RFQ item by recording two tracking events and opening
 * PostSourcingRequestActivity with the item's product name, or an empty string when it is null.
 * The item is cast to ProductDetailSuggestRFQ, so this listener must only be attached to that item
 * type.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailAdapterType
import com.britevik.buyers.widget.product.detail.module.adapter.ProductDetailSuggestRFQ
import com.britevik.components.action.SensorsTracker
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class SuggestRfqClickListener(
    private val adapter: ActiveProductDetailAdapter, private val item: ProductDetailAdapterType
) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsTracker.trackKeyClick("RFQ", "\u4EA7\u54C1\u8BE6\u60C5\u9875")
        AnalyticsTracker.buildRequestFromPairs("140001")
        Router.getInstance().build("PostSourcingRequestActivity")
            .withString("productName", (item as ProductDetailSuggestRFQ).productName ?: "").navigate(adapter.fragment)
    }
}
