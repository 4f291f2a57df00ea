/*
 * Opens the member-type choices on the owning FilterLayout when the view is clicked, with a click
 * hook from each of two analytics SDKs placed around the call.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The member-type row's click: opens the member-type choices.
 */
internal class FilterApplyClickListener(private val filterLayout: FilterLayout) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        filterLayout.showMemberTypeChoose()
        // The second SDK records the click only after the choices have been opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
