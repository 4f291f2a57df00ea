/*
 * Wraps a (View) -> Unit lambda as a click listener, reporting each click to the GrowingIO and
 * Sensors Data analytics hooks around the call.
 */
package com.britevik.buyers.home.click

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class FunctionClickListener(private val callback:(View)->Unit) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // A null view throws here, so neither the callback nor the closing tracking call runs.
        callback.invoke(v!!)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
