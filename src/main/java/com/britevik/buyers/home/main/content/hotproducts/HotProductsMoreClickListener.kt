/*
 * Handles the hot-products "More" link. It logs a key click and sends an analytics request, then
 * opens the full hot-products list through HomeNavigator.
 */
package com.britevik.buyers.home.main.content.hotproducts

import android.view.View
import com.britevik.buyers.home.module.HotProducts
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import java.util.ArrayList

class HotProductsMoreClickListener(private val section: HotProductsSection) : View.OnClickListener {

    override fun onClick(v: View?) {
        /**
         * 埋点
         */
        SensorsTracker.trackKeyClick("More", "\u9996\u9875")
        /**
         * analytics
         */
        AnalyticsTracker.instance.buildRequestFromPairs(
                "300000"
        )
        // The section only installs this listener when hotProducts is non-empty, so the copy has
        // data to wrap. Passing null gives the list no position.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
                .openHotProductList(section.context, ArrayList<HotProducts>(section.data.hotProducts),null)
    }
}
