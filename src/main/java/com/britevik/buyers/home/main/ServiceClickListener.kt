/*
 * On click, scrolls the fragment's main list smoothly back to position 0 through
 * QuestionnaireStore, passing the host activity. The GrowingIO and Sensors Data click reports
 * surround the scroll.
 */
package com.britevik.buyers.home.main

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.components.launcher.QuestionnaireStore
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ServiceClickListener(private val fragment: MainFragment) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        QuestionnaireStore.smoothScrollToPosition(fragment.activity, fragment.mainList, 0)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
