/*
 * Handles the back control on the email edit screen by passing it to the host activity's back
 * handling, between two analytics click hooks. A detached fragment skips the back step.
 */
package com.britevik.buyers.activity.account.member.mail

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class BackClickListener(
    private val owner: EditMailFragment
) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        owner.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
