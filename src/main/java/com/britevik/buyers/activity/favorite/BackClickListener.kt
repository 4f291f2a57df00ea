/*
 * Handles the back button on the favorites screen by closing the activity and recording an
 * analytics event, with the two tracking SDK hooks around that work.
 */
package com.britevik.buyers.activity.favorite

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BackClickListener(private val activity: MyFavoriteActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // Reports the click to the GrowingIO agent before the listener does its own work.
        VdsAgent.onClick(this, v)
        activity.finish()
        AnalyticsTracker.instance.trackEvent("120010")
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
