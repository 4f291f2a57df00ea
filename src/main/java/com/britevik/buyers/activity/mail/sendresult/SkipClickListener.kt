/*
 * Click listener that passes the tap to the activity's reqSkipConfirm between the GrowingIO and
 * Sensors Data click hooks, the same action SecondOptionCallback takes from a dialog button.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SkipClickListener(private val activity: SendResultActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        activity.reqSkipConfirm()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
