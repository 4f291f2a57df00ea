/*
 * Handles a tap on a product card by reading the YouMayLike that ProductItemViewHolder stored as
 * the view tag. It reports a content click with the holder's list position, then opens
 * ProductDetailActivity through the Router when the item has a product id.
 */
package com.britevik.buyers.home.main.a

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.module.YouMayLike
import com.britevik.components.action.SensorsTracker
import com.britevik.router.Router
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ProductClickListener(holder: ProductItemViewHolder) : View.OnClickListener {
    private val holder: ProductItemViewHolder = holder

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        val tag = view.tag
        // The click is still reported before the cast below fails on a missing tag
        if (tag == null)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        val youMayLike = tag as YouMayLike
        // A null productId is reported as an empty string, so the event is still sent.
        SensorsTracker.trackContentClick("\u4ea7\u54c1", "\u9996\u9875", youMayLike.productId ?: "", "", "", "", "", "", "You May Like", ProductItemViewHolder.getPosition(holder))

        val productId = youMayLike.productId
        // Without a productId no screen opens, but the click is still auto-tracked below.
        if (productId != null)
            Router.getInstance()
                    .build("ProductDetailActivity")
                    .put("productId", productId)
                    .open(ProductItemViewHolder.getContext(holder))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
