/*
 * Adapts a Kotlin lambda to View.OnClickListener. The GrowingIO agent is notified before the
 * handler runs and the Sensors Data tracker after it.
 */
package com.britevik.buyers.activity.home.videos.choosecategories

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ClickListenerWrapper(private val clickHandler: (View) -> Unit) :
        View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // If the handler throws, the trailing tracking call is not reached.
        clickHandler(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
