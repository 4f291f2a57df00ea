/*
 * Handles taps on the contact-supplier action. With product content present, it records several
 * analytics events, sets two shared-preference flags and opens MailSendActivity for a result,
 * passing the product's ids, name, company name and category. With no content the tap does
 * nothing.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.common.SharedPrefs
import com.britevik.components.action.SensorsTracker
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ContactSupplierClickListener(private val fragment: ProductDetailActions) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.productContent?.let { content ->
            SensorsTracker.trackPostInquiry(
                "\u4EA7\u54C1\u8BE6\u60C5\u9875",
                "\u4EA7\u54C1\u8BE2\u76D8",
                "Contact Supplier"
            )

            //神策上报
            val pid = content.productId ?: ""
            // Missing ids are reported as empty strings, so the event is still sent.
            val supplierCompanyId = content.companyInfo?.companyId ?: ""
            SensorsTracker.trackPostInquiryDetail(
                "\u4EA7\u54C1\u8BE6\u60C5\u9875",
                "\u4EA7\u54C1\u8BE2\u76D8",
                pid,
                supplierCompanyId
            )
            // Its second argument is the same string that opens the two earlier tracking calls.
            SensorsTracker.trackKeyClick("\u8BE2\u76D8", "\u4EA7\u54C1\u8BE6\u60C5\u9875")

            AnalyticsTracker.trackEventWithValues(
                "130002",
                "T0006",
                content.companyInfo?.companyId ?: "",
                "T0017",
                content.productId ?: ""
            )

            // Both flags are written before the mail screen is opened.
            SharedPrefs.getInstance().put("isAddProductName", true)
            SharedPrefs.getInstance().put(
                "isAddThumb",
                true
            )

            val actionAnalysis = fragment.actionAnalysis
            // Both branches open the same route with the same extras. The only difference: a
            // present actionAnalysis is first given location, page and the product id as target,
            // then tracked, then passed along as a parcelable.
            if (actionAnalysis != null) {
                actionAnalysis.location = "L02"
                actionAnalysis.page = "i_form"
                actionAnalysis.target = content.productId
                AnalyticsTracker.trackAction(actionAnalysis)

                // Every nullable value falls back to an empty string, so each extra is always
                // present.
                Router.getInstance().build("MailSendActivity")
                    .withString("referrer", "产品详情页")
                    .withString("mailSendTarget", "productId")
                    .withString("subject", content.productName ?: "")
                    .withString("companyName", content.companyInfo?.companyName ?: "")
                    .withString("companyId", content.companyInfo?.companyId ?: "")
                    .withString("productId", content.productId ?: "").withString("quiry_flag", "1")
                    .withString("catCode", content.categoryCode?:"")
                    .withParcelable("actionAnalysis", actionAnalysis)
                    .navigateForResult(fragment.fragment, 99)
            } else {
                Router.getInstance().build("MailSendActivity")
                    .withString("referrer", "产品详情页")
                    .withString("mailSendTarget", "productId")
                    .withString("subject", content.productName ?: "")
                    .withString("companyName", content.companyInfo?.companyName ?: "")
                    .withString("companyId", content.companyInfo?.companyId ?: "")
                    .withString("productId", content.productId ?: "").withString("quiry_flag", "1")
                    .withString("catCode", content.categoryCode?:"")
                    .navigateForResult(fragment.fragment, 99)
            }
        }
    }


}
