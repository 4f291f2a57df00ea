/*
 * Turns a tap on a related-search row into a call of the adapter's listener with the row's word
 * and its position; analytics hooks come before and after this work.
 */
package com.britevik.buyers.activity.search.result.relatedsearches

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class RelatedSearchClickListener(private val adapter: RelatedSearchAdapter,
                                         private val holder: RelatedSearchAdapter.RelatedSearchHolder) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val listener = adapter.listener
        if (listener != null) {
            val position = holder.adapterPosition
            // This range check drops both -1 (holder not bound) and a position past the list's
            // end, so position 5 in a three-word list is ignored.
            if (position in adapter.wordList.indices) {
                val word = adapter.wordList[position]
                listener.invoke(word, position)
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
