/*
 * Handles taps on the company-name save button. Between the two click-tracking calls it logs an
 * analytics event and starts the presenter's check and save.
 */
package com.britevik.buyers.activity.account.member.company

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CompanySaveListener(private val fragment: EditCompanyNameFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        AnalyticsTracker.trackEvent("250022")
        // A failed check ends here with a tip; otherwise the request runs and its result arrives
        // through CompanySaveCallback.
        fragment.presenter.save()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
