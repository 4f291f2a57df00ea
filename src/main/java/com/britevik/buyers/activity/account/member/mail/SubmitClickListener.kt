/*
 * Handles the submit button. It logs a tracking request whose fixed string depends on whether the
 * primary or the backup email is being edited, then runs the presenter's submit between two
 * analytics click hooks.
 */
package com.britevik.buyers.activity.account.member.mail

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class SubmitClickListener(
    private val owner: EditMailFragment
) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        VdsAgent.onClick(this, view)
        when (owner.presenter.type) {
            // Any other type sends no tracking request but still submits.
            EditMailFragment.Type.email() -> AnalyticsTracker.instance.buildRequestFromPairs("250014")
            EditMailFragment.Type.backup() -> AnalyticsTracker.instance.buildRequestFromPairs("250016")
        }

        owner.presenter.submit()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
