/*
 * Handles taps on the company-name screen's back button by letting the host activity handle back,
 * with click-tracking calls before and after. When the fragment is detached, activity is null and
 * only the tracking runs.
 */
package com.britevik.buyers.activity.account.member.company

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CompanyBackListener(private val fragment: EditCompanyNameFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        fragment.activity?.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
