/*
 * Keeps IntentKeys.selectedExportMarkets consistent with an "all" entry when a market row is
 * clicked, then redraws the adapter. Clicking "all" either selects every item or clears the
 * collection. Clicking any other market toggles it and drops or adds "all" to match.
 */
package com.britevik.buyers.activity.popup.adapter;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ExportMarketClickListener implements View.OnClickListener {

    final ExportMarketAdapter adapter;

    ExportMarketClickListener(ExportMarketAdapter marketAdapter){
        adapter = marketAdapter;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String selectedText = ((TextView)v.findViewById(R.id.mic_rfq_checkbox_text)).getText().toString();
        String allText = adapter.context.getString(R.string.mic_rfq_export_markets_all);
        // The row's label, not its position, decides whether this is a check or an uncheck.
        if (IntentKeys.selectedExportMarkets.contains(selectedText)) {
            IntentKeys.selectedExportMarkets.remove(selectedText);
            // Any deselection also removes "all", because not every market is selected any more.
            IntentKeys.selectedExportMarkets.remove(allText);
            if (selectedText.equals(allText)) {
                // unchecking "All" clears every market
                IntentKeys.selectedExportMarkets.clear();
            }
        } else {
            if (selectedText.equals(allText)) {
                IntentKeys.selectedExportMarkets.clear();
                // Copies every item label, including the "all" label when it is among the items,
                // so the "all" row stays ticked too.
                for (int i = 0; i < adapter.items.length; ++i) {
                    IntentKeys.selectedExportMarkets.add(adapter.items[i]);
                }
            } else {
                IntentKeys.selectedExportMarkets.add(selectedText);
                // Reaching count minus one means every market except "all" is now selected, so
                // "all" is added. For example, with 5 items, selecting the fourth market brings
                // the size to 4 and "all" is added. The count only matches when the collection
                // holds nothing but this adapter's labels.
                if (IntentKeys.selectedExportMarkets.size() == adapter.getCount() - 1) {
                    IntentKeys.selectedExportMarkets.add(allText);
                }
            }
        }

        // notify Adapter
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
