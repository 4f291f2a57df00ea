/*
 * On a tap, this asks the adapter for the action tied to this product's id, runs it at once, then
 * logs the tap with the product and company ids.
 */
package com.britevik.components.view.comparetableview

import android.view.View
import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class ProductInquiryClickListener(private val listItem: CompareTableResonse.ContentBean.ProdHeadInfoBean, private val adapter: ScrollTableAdapter) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.deleteListenerGetter(listItem.prodId)()
        AnalyticsTracker.instance.buildRequestFromPairs("310002", "T0017",
                listItem.prodId, "T0006", listItem.comId)
    }
}
