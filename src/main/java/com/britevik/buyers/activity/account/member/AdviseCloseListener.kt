/*
 * Handles clicks on the advise screen's close button. It reports the click to the GrowingIO agent,
 * closes the activity through its back-press handling, and then records the click with Sensors
 * Data.
 */
package com.britevik.buyers.activity.account.member

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class AdviseCloseListener(private val activity: AdviseActivity): View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
