/*
 * Handles taps on the history screen's back button: it reports the click to the GrowingIO agent,
 * tracks an analytics event, closes the activity, then reports the view click to Sensors Data
 * auto-tracking.
 */
package com.britevik.buyers.activity.history

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BackClickListener(private val activity: ProductHistoryActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // The event is tracked before finish() so it is recorded while the activity is still open.
        AnalyticsTracker.trackEvent("10026")
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
