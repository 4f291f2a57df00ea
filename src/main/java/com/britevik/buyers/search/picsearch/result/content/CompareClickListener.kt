/*
 * Toggles a result item's compare state on click. A compared item is removed from compare.
 * Otherwise an analytics event is logged and the item is added. Either way, a callback receives
 * this listener and the view, and updates the row when the change completes.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.search.module.pic.PicSearchResultItem
import com.britevik.components.launcher.CompareConfig
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * adapter and item are public so the compare callbacks can reach them through this listener.
 */
internal class CompareClickListener(val adapter: PicSearchResultContentAdapter, val item: PicSearchResultItem) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        if (item.isCompared) {
            CompareConfig.removeFromCompare(view.context, item.productId, UncompareAnimationCallback(this, view))
        } else {
            // Only adds are logged, with the product and company ids.
            AnalyticsTracker.instance.buildRequestFromPairs("310000", "T0017", item.productId, "T0006", item.comId)
            CompareConfig.addToCompare(view.context, item.productId, CompareAnimationCallback(this, view))
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
