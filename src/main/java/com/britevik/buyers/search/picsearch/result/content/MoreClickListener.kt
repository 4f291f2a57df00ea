package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * Forwards clicks to the adapter's rfqClick. It carries no item, so one instance behaves
 * the same on any row.
 */
internal class MoreClickListener(private val adapter: PicSearchResultContentAdapter) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(view: View) {
        VdsAgent.onClick(this, view)
        adapter.rfqClick()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
