/*
 * Click listener that logs event "130042" and closes the send-result page, the same event and
 * action as HomeClickListener.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ReturnClickListener(private val activity: SendResultActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Because the event id is shared, taps here and on the home view log the same event.
        AnalyticsTracker.instance.onEvent("130042")
        activity.closePage()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
