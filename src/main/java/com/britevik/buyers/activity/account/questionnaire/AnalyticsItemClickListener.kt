/*
 * Reports taps on list rows to analytics by reading the tapped adapter item as a String and
 * sending it as a tracking event. The GrowingIO agent is notified first, and the Sensors Data
 * helper is notified on both the null-item path and the tracked path.
 */
package com.britevik.buyers.activity.account.questionnaire

import android.view.View
import android.widget.AdapterView
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.widget.common.analytics.AnalyticsTracker
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal object AnalyticsItemClickListener : AdapterView.OnItemClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        VdsAgent.onItemClick(this, parent, view, position, id)
        // parent must be non-null, so a null parent throws here after only the agent call has run.
        val item = parent!!.adapter.getItem(position)
        // A null item still gets its list-view tracking call before the TypeCastException is
        // thrown, so the tap is recorded even though no event is sent.
        if (item == null) {
            val exception = TypeCastException("null cannot be cast to non-null type kotlin.String")
            SensorsDataAutoTrackHelper.trackListView(parent, view, position)
            throw exception
        }
        // Any non-String item throws a ClassCastException here, before trackListView runs.
        AnalyticsTracker.trackEvent("230014", "T0044", item as String)
        SensorsDataAutoTrackHelper.trackListView(parent, view, position)
    }

}
