/*
 * Opens the location choices on the FilterLayout when the view is clicked, with a click hook from
 * each of two analytics SDKs placed around the call.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The location row's click: opens the location choices.
 */
internal class FilterResetClickListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        filterLayout.showLocationChoose()
        // The second SDK records the click only after the location choices are shown.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
