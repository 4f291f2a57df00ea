/*
 * Click listener bound to one result item. A click is reported to the GrowingIO agent, then the
 * adapter's onContactClick is called with that item, and then Sensors Analytics tracks the view
 * click.
 */
package com.britevik.buyers.search.picsearch.result.content

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.britevik.buyers.search.module.pic.PicSearchResultItem
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ContactClickListener(
        private val adapter: PicSearchResultContentAdapter,
        private val item: PicSearchResultItem)
    : View.OnClickListener {

    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View) {
        VdsAgent.onClick(this, v)
        // onContactClick is read when the click happens, so a handler assigned after binding still
        // receives it.
        adapter.onContactClick(item)
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
