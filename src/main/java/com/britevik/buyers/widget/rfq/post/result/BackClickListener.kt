/*
 * Handles a tap by running the activity's back-press handling, placed between the two analytics
 * click hooks.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class BackClickListener(private val activity: PostSourcingRequestResultActivity): View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // Back navigation goes through onBackPressed, so whatever the activity does for the system
        // back key also runs for this button.
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
