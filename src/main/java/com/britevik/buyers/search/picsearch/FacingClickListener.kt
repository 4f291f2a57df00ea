/*
 * Click handler that switches the camera view's facing value between two states, wrapped in the
 * analytics click hooks.
 */
package com.britevik.buyers.search.picsearch

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class FacingClickListener(private val activity: PicSearchActivity) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        // 切换前后摄像头
        val facing = activity.cameraView().facing
        // A value of 1 becomes 0, and any other value, including 0, becomes 1.
        activity.cameraView().facing = if (facing == 1) 0 else 1
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
