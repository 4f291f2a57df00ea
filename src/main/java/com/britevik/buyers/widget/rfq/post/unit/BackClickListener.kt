/*
 * Handles clicks on the title-bar back control by handing them to the activity's back handling,
 * with analytics calls before and after.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Monitor Back Button Click, to handle Navigate Back Event
 */
internal class BackClickListener(private val activity: QuantityUnitActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        // Goes through onBackPressed, so back-button clicks take the same path as the system Back
        // key.
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
