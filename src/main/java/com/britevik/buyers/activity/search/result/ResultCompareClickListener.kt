/*
 * Toggles a product into or out of the compare list on click. The branch follows
 * product.isCompared. Each side logs an analytics event and asks CompareConfig to change the
 * product. Its callback sets compared to "0" or "1", then passes the clicked view's window
 * location, the product and the creation-time position to compareClickListener. Finally it redraws
 * the whole list.
 */
package com.britevik.buyers.activity.search.result

import android.view.View
import com.britevik.components.launcher.CompareConfig
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.module.search.SearchProduct

/**
 * 结果页 item 比较点击监听
 */
internal class ResultCompareClickListener(
        private val adapter: ProductResultBaseAdapter,
        private val product: SearchProduct,
        private val position: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (product.isCompared) {
            AnalyticsTracker.instance.buildRequestFromPairs("310005",
                    "T0017", product.productId,
                    "T0006", product.comId)
            CompareConfig.instance.cancelCompare(v!!.context, product.productId, object : CompareConfig.CompareCallback {
                override fun onCompareChanged() {
                    product.compared = "0"
                    // The location is read inside the callback, so it reflects where the view sits
                    // when the change completes rather than at click time.
                    val location = IntArray(2)
                    v.getLocationInWindow(location)
                    adapter.compareClickListener?.invoke(location, product, position)
                    adapter.notifyDataSetChanged()
                }
            })
        } else {
            AnalyticsTracker.instance.buildRequestFromPairs("310000",
                    "T0017", product.productId,
                    "T0006", product.comId)
            CompareConfig.instance.addToCompare(v!!.context, product.productId, object : CompareConfig.CompareCallback {
                override fun onCompareChanged() {
                    product.compared = "1"
                    val location = IntArray(2)
                    v.getLocationInWindow(location)
                    adapter.compareClickListener?.invoke(location, product, position)
                    adapter.notifyDataSetChanged()
                }
            })
        }
    }
}
