/*
 * Handles the product detail response. On success it first stores the content on the presenter,
 * since isPremiumMember and selectAdapterItems read that field. It then reports a page, caches the
 * first image, notifies the ProductDetailView listener, shows the adapter items and starts the
 * recommendation request. Failures and errors go to separate view methods.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.buyers.widget.product.detail.module.http.ProductResponse
import com.britevik.buyers.widget.product.view.ProductDetailView
import com.britevik.common.SharedPrefs
import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.britevik.widget.common.util.MemberTypeChecks

class ProductDetailCallback(private val presenter: ActiveProductDetailPresenter) : HttpCallback() {
    override fun onSuccess(data: Any?) {
        if (!presenter.hasContext()) return
        val response = data as ProductResponse
        presenter.content = response.content

        presenter.content?.let {

            // Advanced or diamond is checked before isPremiumMember, so P0065 is used when both
            // would hold.
            AnalyticsTracker
                .trackPage(
                    if (MemberTypeChecks.isAdvancedOrDiamond(it.companyInfo?.memberType)) "P0065"
                    else if (presenter.isPremiumMember) "P0059"
                    else "P0058"
                )
            if (it.productImage != null && it.productImage?.isNotEmpty() == true) {
                SharedPrefs.getInstance().put("thumbUri", it.productImage?.get(0))
            }
            ExpandListenerRegistry
                .findListener(ProductDetailView::class.java)
                .showProductContent(it)
        }

        (presenter.getContext() as? ActiveProductDetailContact.View)?.showItems(presenter.selectAdapterItems(response.content))
        // These two calls run even when the content is null. That case shows an empty list and the
        // missing-company message.
        presenter.handleCompanyType(response.content)

    }

    override fun onFailure(message: String?) {
        if (!presenter.hasContext()) return
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showProductFailure(message)
    }

    override fun onError(code: String?, message: String?) {
        if (!presenter.hasContext()) return
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showContentError(message)
    }

}
