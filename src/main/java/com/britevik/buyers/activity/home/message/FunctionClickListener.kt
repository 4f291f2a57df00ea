/*
 * Click listener that reports the click to the GrowingIO VdsAgent, runs the given callback, then
 * records the click with Sensors Data auto-tracking.
 */
package com.britevik.buyers.activity.home.message

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 通用点击回调
 *
 */
class FunctionClickListener(private val callback: (View) -> Unit) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // If the callback throws, the Sensors Data tracking call below is not reached.
        callback(view)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

}
