/*
 * Turns a tap on a property row into a call of the adapter's listener with that row's property
 * name, found from the holder's current adapter position; analytics hooks come before and after
 * this work.
 */
package com.britevik.buyers.activity.search.result.filter

import android.view.View
import com.growingio.android.sdk.agent.VdsAgent
import com.growingio.android.sdk.instrumentation.Instrumented
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class FilterItemClickListener(private val adapter: FilterPropertyAdapter,
                                      private val holder: FilterPropertyAdapter.FilterPropertyHolder) : View.OnClickListener {
    @Instrumented
    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        VdsAgent.onClick(this, v)
        val listener = adapter.listener
        // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no bound position,
        // and the check below then skips the listener.
        val index = holder.adapterPosition
        if (listener != null && index >= 0) {
            val position = adapter.list[index].name
            listener.invoke(position)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
