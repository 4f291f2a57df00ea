/*
 * Handles a tap on a search-history row: it reports the click to the GrowingIO and Sensors Data
 * agents and, when it can, hands the row's keyword to the adapter's listener. The adapter and
 * holder are read at click time, not when the listener is built.
 */
package com.britevik.buyers.activity.search.adapter;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchHistoryClickListener implements View.OnClickListener {
    final SearchHistoryAdapter adapter;
    final SearchHistoryAdapter.SearchHistoryHolder holder;

    SearchHistoryClickListener(SearchHistoryAdapter adapter, SearchHistoryAdapter.SearchHistoryHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, or with the holder at no adapter position, a click only records analytics.
        if (adapter.listener != null && holder.getAdapterPosition() != -1) {
            // getAdapterPosition is read again at click time; -1 is RecyclerView.NO_POSITION,
            // which the check above excludes.
            adapter.listener.onKeywordSelected(adapter.records.get(holder.getAdapterPosition()).recentKeywords);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
