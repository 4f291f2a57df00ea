/*
 * Wraps a function as a View.OnClickListener. Each click is first reported to the GrowingIO agent,
 * then passed to the callback, and then tracked by Sensors Analytics.
 */
package com.britevik.buyers.search.picsearch.result

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CallbackClickListener(private val callback: (View) -> Unit)
    : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        callback(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
