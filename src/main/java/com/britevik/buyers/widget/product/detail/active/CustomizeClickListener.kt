/*
 * Handles taps on the customize action. With product content present, it sends tracking events and
 * opens PostCustomizedSourcingRequestActivity with the customized flag, supplier id, product id,
 * category code and product name. With no content the tap is ignored.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.components.action.SensorsTracker
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class CustomizeClickListener(private val fragment: ProductDetailActions) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Inside apply, productId, companyInfo, categoryCode and productName refer to the
        // content's own properties.
        fragment.productContent?.apply {
            SensorsTracker.trackPostInquiry(
                "\u4EA7\u54C1\u8BE6\u60C5\u9875",
                "\u4EA7\u54C1\u8BE2\u76D8",
                "Customize"
            )

            //神策上报
            val pid = productId ?: ""
            val supplierCompanyId = companyInfo?.companyId ?: ""
            SensorsTracker.trackPostInquiryDetail(
                "\u4EA7\u54C1\u8BE6\u60C5\u9875",
                "\u4EA7\u54C1\u8BE2\u76D8",
                pid,
                supplierCompanyId
            )
            SensorsTracker.trackKeyClick("Customize", "\u4EA7\u54C1\u8BE6\u60C5\u9875")

            AnalyticsTracker.buildRequestFromPairs("140027")


            // Unlike the contact-supplier listener, this navigates without asking for a result,
            // and null values are sent as empty strings.
            Router.getInstance()
                .build("PostCustomizedSourcingRequestActivity")
                .withBoolean("customized", true)
                .withString("targetSupplierComId", companyInfo?.companyId ?: "")
                .withString("targetProdId", productId ?: "")
                .withString("categoryid", categoryCode ?: "")
                .withString("productName", productName ?: "")
                .navigate(fragment.fragment)
        }

    }
}
