/*
 * Rebuilds IntentKeys.selectedMarkets from the text currently shown in the export markets view,
 * then dismisses the popup. Because the list is cleared first, anything added to it since the
 * field was last set is discarded.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearTagsClickListener implements View.OnClickListener {
    final PostCustomizedSourcingRequestActivity activity;

    ClearTagsClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String excludedMarkets = activity.exportMarketsView.getText().toString();
        IntentKeys.selectedMarkets.clear();
        // Without this guard, splitting an empty string would add one empty entry, because
        // "".split(",") returns a single empty string.
        if (!"".equals(excludedMarkets)) {
            // Values are split on commas without trimming, e.g. "A,B" gives "A" and "B", while "A,
            // B" keeps the leading space on " B".
            String[] data = excludedMarkets.split(",");
            for (int i = 0; i < data.length; i++) {
                IntentKeys.selectedMarkets.add(data[i]);
            }
        }
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
