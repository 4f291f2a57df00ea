/*
 * Handles clicks on the save button. It reports the click to GrowingIO, makes an AnalyticsTracker
 * request, asks the presenter to save, and then records the click with Sensors Data.
 */
package com.britevik.buyers.activity.account.member.address

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SaveClickListener(private val view: EditAddressFragment) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // This tracking call runs before save, so it happens even when checks reject the input and
        // nothing is sent.
        AnalyticsTracker.buildRequestFromPairs("250018")
        view.presenter.save()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
