/*
 * Click listener that logs event "140001", navigates to the post-sourcing request screen, then
 * closes the send-result page.
 */
package com.britevik.buyers.activity.mail.sendresult

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.router.Router
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class PostSourcingClickListener(private val activity: SendResultActivity) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        AnalyticsTracker.instance.onEvent("140001")
        // Navigation is started before closePage, so the new screen is launched from the
        // still-open activity; a plain navigate asks for no result back.
        Router.getInstance().build("PostSourcingRequestActivity").navigate(activity)
        activity.closePage()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
