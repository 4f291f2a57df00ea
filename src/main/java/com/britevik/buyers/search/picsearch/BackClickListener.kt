/*
 * Back-button click handler that calls the activity's goBack between the VdsAgent click hook and
 * the Sensors Data click tracking, with no other logic.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BackClickListener(private val activity: PicSearchActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        activity.goBack()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
