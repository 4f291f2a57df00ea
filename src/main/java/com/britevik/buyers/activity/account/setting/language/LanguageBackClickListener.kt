/*
 * Handles a tap on the language screen's back button by running the activity's normal back
 * handling.
 */
package com.britevik.buyers.activity.account.setting.language

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * The listener for clicking back.
 *
 */

internal class LanguageBackClickListener(private val activity: ChangeLanguageActivity) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        // The VdsAgent hook sees the click before the activity acts, while the Sensors Data helper
        // records it only after onBackPressed returns.
        VdsAgent.onClick(this, view)
        activity.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
