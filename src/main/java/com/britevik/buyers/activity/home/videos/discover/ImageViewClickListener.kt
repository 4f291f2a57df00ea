/*
 * Click listener that calls openMailSend on the given ImageViewActivity, between the GrowingIO and
 * Sensors Data click-tracking hooks that run before and after it.
 */
package com.britevik.buyers.activity.home.videos.discover

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ImageViewClickListener(private val activity: ImageViewActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        activity.openMailSend()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
