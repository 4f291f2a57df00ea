/*
 * Bundles listeners for one product, an optional ActionAnalysis record and the hosting fragment.
 * The inquiry and chat listeners are delegated to other classes that receive this holder, while
 * the quick-price listener is inline and opens MailSendActivity as a quick inquiry whose result
 * returns to the fragment with request code 99.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.buyers.widget.product.detail.view.ProductTradeInfoLayout
import com.britevik.common.SharedPrefs
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.ActionAnalysis

/**
 * Holds the click listeners of the product detail page: the inquiry button,
 * the quick-price card of the trade info layout and the chat button.
 */
class ProductDetailActions(
        val productContent: ProductContent?,
        val actionAnalysis: ActionAnalysis?,
        val fragment: ProductDetailActiveFragment
) {

    /**
     * Constructor properties are already set when this is passed, but quickPriceListener and
     * chatListener are still null here because properties initialise in declaration order.
     */
    val inquiryListener: View.OnClickListener = ContactSupplierClickListener(this)

    val quickPriceListener: ProductTradeInfoLayout.LatestPriceClickListener = object : ProductTradeInfoLayout.LatestPriceClickListener {
        override fun onLatestPriceClick() {
            // Nothing happens when productContent is null; missing company or product ids go to
            // analytics as empty strings.
            productContent?.run {
                AnalyticsTracker.instance.trackEvent("130001", "T0006", companyInfo?.companyId ?: "", "T0017", productId ?: "")
                // The isAddThumb flag is written true on every such click, before either
                // navigation path runs.
                SharedPrefs.getInstance().putBoolean("isAddThumb", true)
                // 埋点
                actionAnalysis?.apply {
                    // These writes mutate the shared ActionAnalysis, so any other holder sees L01,
                    // i_form and this product id afterwards; the action is tracked before
                    // navigating.
                    location = "L01"
                    page = "i_form"
                    target = productContent.productId
                    AnalyticsTracker.instance.trackAction(this)
                    Router.getInstance().build("MailSendActivity")
                            .withString("referrer", "产品详情页")
                            .withString("mailSendTarget", "productId")
                            .withString("subject", productName ?: "")
                            .withString("companyName", companyInfo?.companyName
                                    ?: "")
                            .withString("companyId", companyInfo?.companyId ?: "")
                            .withString("productId", productContent.productId
                                    ?: "")
                            .withString("quiry_flag", "1")
                            .withBoolean("isQuick", true)
                            .withString("catCode", categoryCode ?: "")
                            .withString("content", fragment.getString(R.string.widget_product_detail_quick_price_content, productContent.productName))
                            .withParcelable("actionAnalysis", this).navigateForResult(fragment, 99)
                } ?: Router.getInstance().build("MailSendActivity")
                        .withString("referrer", "产品详情页")
                        .withString("mailSendTarget", "productId")
                        .withString("subject", productName ?: "")
                        .withString("companyName", companyInfo?.companyName
                                ?: "")
                        .withString("companyId", companyInfo?.companyId ?: "")
                        .withString("productId", productContent.productId
                                ?: "")
                        .withString("quiry_flag", "1")
                        .withBoolean("isQuick", true)
                        .withString("catCode", categoryCode ?: "")
                        .withString("content", fragment.getString(R.string.widget_product_detail_quick_price_content, productContent.productName))
                        .navigateForResult(fragment, 99)
            }

        }
    }
    /**
     * Built as a CustomizeClickListener that receives this holder.
     */
    val chatListener: View.OnClickListener = CustomizeClickListener(this)
}
