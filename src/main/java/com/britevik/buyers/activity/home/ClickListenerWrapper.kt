/*
 * Turns a plain (View) -> Unit lambda into a View.OnClickListener and reports each click to two
 * analytics agents around the handler call.
 */
package com.britevik.buyers.activity.home

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 封装点击监听 便于sdk打点
 */
internal class ClickListenerWrapper(private val handler: (View) -> Unit) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        // One agent is told before the handler runs and the other after it, so if the handler
        // throws, the trailing track call is never reached.
        VdsAgent.onClick(this, v)
        handler.invoke(v)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
