package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The done button's click: normalizes the inputs and hands the condition to the done listener.
 */
internal class FilterToggleClickListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        filterLayout.onDoneClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
