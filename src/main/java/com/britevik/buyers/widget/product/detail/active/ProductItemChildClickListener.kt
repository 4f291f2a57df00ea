/*
 * Handles child clicks in the product list, where only the compare button acts: it toggles a
 * ProductContent item in or out of comparison through CompareConfig. Adding also records an
 * analytics event with the product and company ids; removing does not. Each call hands
 * CompareConfig a callback built from this listener and the item, so the outcome is handled in
 * that callback.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.britevik.buyers.widget.product.R
import com.britevik.buyers.widget.product.detail.module.http.ProductContent
import com.britevik.components.launcher.CompareConfig
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ProductItemChildClickListener(val fragment: ProductDetailActiveFragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
        when (view.id) {
            R.id.product_item_add_compare -> {
                // Items at that position that are not ProductContent are ignored.
                adapter.getItem(position).let {
                    if (it is ProductContent) {
                        // The item's current compared state picks the direction: remove when
                        // already compared, add otherwise.
                        if (it.isCompared()) {
                            CompareConfig.removeFromCompare(
                                fragment.context,
                                it.productId,
                                ComparedProductCallback(this, it)
                            )
                        } else {
                            // Null product or company ids are sent as empty strings.
                            AnalyticsTracker.trackEvent(
                                "310000",
                                "T0017", it.productId.orEmpty(),
                                "T0006", it.companyInfo?.companyId.orEmpty()
                            )

                            CompareConfig.addToCompare(
                                fragment.context,
                                it.productId,
                                CompareUpdateCallback(this, it)
                            )
                        }
                    }
                }
            }
        }
    }
}
