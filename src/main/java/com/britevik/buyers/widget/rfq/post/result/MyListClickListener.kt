/*
 * Sends the user from the result screen to the list of their own sourcing requests and closes the
 * result screen, with analytics hooks around the navigation.
 */
package com.britevik.buyers.widget.rfq.post.result

import android.content.Intent
import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.widget.rfq.my.list.MySourcingRequestListActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class MyListClickListener(private val activity: PostSourcingRequestResultActivity): View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val intent = Intent(activity, MySourcingRequestListActivity::class.java)
        // The boolean extra is keyed "isNeedRefresh", and this key string must match what the list
        // screen reads.
        intent.putExtra("isNeedRefresh",true)
        activity.startActivity(intent)
        // Calling finish() after startActivity keeps the result screen off the back stack.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
