package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Resets the filter on click; the possibly null view is only handed on to the two analytics calls.
 */
internal class FilterResetClickListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        filterLayout.reset()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
