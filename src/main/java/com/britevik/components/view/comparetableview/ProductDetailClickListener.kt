/*
 * Opens the product detail screen for the tapped product column after logging the tap to the
 * analytics tracker.
 */
package com.britevik.components.view.comparetableview

import android.view.View
import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ProductDetailClickListener(private val listItem: CompareTableResonse.ContentBean.ProdHeadInfoBean, private val adapter: ScrollTableAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        AnalyticsTracker.instance.buildRequestFromPairs("310006", "T0006",
                listItem.comId, "T0017", listItem.prodId)
        // Unlike the supplier contact path, prodId is passed as is, without an empty-string
        // default.
        Router.getInstance().build("ProductDetailActivity").withString("productId", listItem.prodId).navigate(v.context)
    }
}
