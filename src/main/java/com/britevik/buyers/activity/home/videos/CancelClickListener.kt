/*
 * Handles a tap on the cancel control of the category dialog: the owner switches to the discover
 * page and hides llDialog, and the click is reported to the analytics tracker.
 */
package com.britevik.buyers.activity.home.videos

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CancelClickListener(private val owner: VideosFragment) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // The agent hook runs first and trackViewOnClick runs last, so both wrap the fragment
        // changes.
        VdsAgent.onClick(this, view)
        owner.showDiscoverFragment()
        owner.llDialog.visibility = View.GONE
        AnalyticsTracker.instance.buildRequestFromPairs("160031")
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
