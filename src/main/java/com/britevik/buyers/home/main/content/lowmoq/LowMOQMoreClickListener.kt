/*
 * Handles the low-MOQ "More" link. It logs a key click, then opens the whole low-MOQ list through
 * HomeNavigator with no position.
 */
package com.britevik.buyers.home.main.content.lowmoq

import android.view.View
import com.britevik.buyers.home.module.LowMOQ
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry

class LowMOQMoreClickListener(private val section: LowMOQSection) : View.OnClickListener {

    override fun onClick(v: View?) {
        /**
         * 埋点
         */
        SensorsTracker.trackKeyClick("More", "\u9996\u9875")

        // The same ArrayList cast as in the item listener applies. Here the position is null
        // rather than a tapped index.
        ExpandListenerRegistry.instance.findListener(HomeNavigator::class.java)
                .openLowMoqList(section.context, section.data.lowMOQ as ArrayList<LowMOQ>,null)
    }
}
