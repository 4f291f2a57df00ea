/*
 * Passes a click to the activity's dealWithFavorite, wrapped in the GrowingIO and Sensors
 * Analytics click hooks.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CloseClickListener(private val activity: DiscoverViewImageActivity) :
    View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The GrowingIO agent sees the click before the activity acts on it, and the Sensors hook
        // records it afterwards.
        VdsAgent.onClick(this, v)
        activity.dealWithFavorite()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
