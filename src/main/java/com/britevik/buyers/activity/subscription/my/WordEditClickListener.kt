/*
 * Forwards a click on a row's edit control to the adapter's editListener, passing that row's
 * alertId, with analytics hooks before and after the call.
 */
package com.britevik.buyers.activity.subscription.my

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.activity.module.subscription.SubscriptionWord
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class WordEditClickListener(private val adapter: MySubscriptionAdapter, private val word: SubscriptionWord) : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View?) {
        // The word is fixed at construction, so each row needs its own listener instance.
        VdsAgent.onClick(this, view)
        adapter.editListener(word.alertId)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
