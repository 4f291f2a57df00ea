/*
 * Opens the sourcing-request posting screen through the router, then closes the result screen,
 * with analytics hooks around the navigation.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.router.Router
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class CreateClickListener(private val activity: PostSourcingRequestResultActivity): View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val rfqPost = Router.getInstance().build("PostSourcingRequestActivity")
        rfqPost.open(activity)
        // Finishing after the open removes the result screen from the back stack, so leaving the
        // new form does not return here.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
