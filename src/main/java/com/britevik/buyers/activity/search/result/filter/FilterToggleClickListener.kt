package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Asks the filter layout to toggle; the click is reported to analytics both before and after this.
 */
internal class FilterToggleClickListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        filterLayout.toggleFilter()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
