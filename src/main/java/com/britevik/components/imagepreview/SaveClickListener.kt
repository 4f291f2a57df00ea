/*
 * Handles clicks on an image page, where ImageBrowserActivity sets it as the adapter's click
 * listener. Like BackClickListener, it closes the browser through onBackPressed between the two
 * analytics click hooks.
 */
package com.britevik.components.imagepreview

import android.view.View

import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class SaveClickListener(private val activity: ImageBrowserActivity) : View.OnClickListener {



    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        //close when you click
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
