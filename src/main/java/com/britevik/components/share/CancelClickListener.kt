/*
 * Handles taps on the share dialog's cancel text by cancelling the owning dialog. The cancel fires
 * CancelListener. Analytics click hooks run just before and just after the cancel.
 */
package com.britevik.components.share

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CancelClickListener(private val outer: ShareDialog) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        outer.dialog.cancel()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
