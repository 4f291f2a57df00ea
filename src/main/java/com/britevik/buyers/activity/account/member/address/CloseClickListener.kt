/*
 * Handles clicks on the edit-address close button. It reports the click to both analytics
 * libraries and goes back through the fragment's host activity.
 */
package com.britevik.buyers.activity.account.member.address

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class CloseClickListener(private val view: EditAddressFragment) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        // activity is null once the fragment is detached; the click is then only tracked and
        // nothing closes.
        view.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
