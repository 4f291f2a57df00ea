package com.britevik.buyers.home.main.a

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.home.navigation.HomeNavigator
import com.britevik.components.action.SensorsTracker
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Handles the quotation-request entry. Unlike the category entry, it records only the key click
 * and calls backToHome.
 */
internal class RfqClickListener(entry: EntryViewHolder) : View.OnClickListener {
    private val entry: EntryViewHolder = entry

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        SensorsTracker.trackKeyClick("Request for Quotation", "\u9996\u9875")

        // The navigator is looked up on every click, as in the other entry listeners.
        var homeNavigator = ExpandListenerRegistry.findListener(HomeNavigator::class.java)
        homeNavigator.backToHome(EntryViewHolder.getContext(entry))
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
