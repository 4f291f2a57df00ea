/*
 * Forwards a click to the FilterLayout's reset handler, which clears every condition, with a click
 * hook from each of two analytics SDKs placed around the call.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The reset button's click: clears every condition.
 */
internal class FilterClearClickListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        filterLayout.onResetClick()
        // The second SDK records the click only after the reset has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
