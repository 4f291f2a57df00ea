/*
 * Click listener that logs event "130042" and closes the send-result page, between the GrowingIO
 * and Sensors Data click hooks.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class HomeClickListener(private val activity: SendResultActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        // The GrowingIO hook runs before the work and the Sensors Data hook after it, so both see
        // the same tap around the page close.
        VdsAgent.onClick(this, v)
        AnalyticsTracker.instance.onEvent("130042")
        activity.closePage()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
