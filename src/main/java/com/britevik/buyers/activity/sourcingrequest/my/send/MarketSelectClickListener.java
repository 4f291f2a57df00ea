/*
 * Confirm button of the export markets popup: it collects the checked markets into one
 * comma-separated string, shows it in the activity's export markets view and closes the popup.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MarketSelectClickListener implements View.OnClickListener{

    final PostCustomizedSourcingRequestActivity activity;

    MarketSelectClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Layout precondition: the clicked view's parent is a LinearLayout whose first child is
        // the markets ListView; any other layout throws ClassCastException.
        LinearLayout parent = (LinearLayout) view.getParent();
        ListView mListView = (ListView) parent.getChildAt(0);
        String markets = "";
        // The result follows adapter order, not the order in which the user checked rows.
        for (int i = 0; i < mListView.getAdapter().getCount(); i++) {
            // The checked markets are kept in IntentKeys.selectedExportMarkets, so rows scrolled out
            // of the list count too. The "all markets" entry is never added, even when it is checked.
            if(IntentKeys.selectedExportMarkets.contains(mListView.getAdapter().getItem(i).toString())&&!(mListView.getAdapter().getItem(i).toString()
                   .equals(activity.getString(R.string.mic_rfq_export_markets_all)))){
                markets+=mListView.getAdapter().getItem(i).toString()+",";
            }
        }
        // Example: with Asia and Europe checked the loop builds "Asia,Europe,", and cutting at the
        // last comma gives "Asia,Europe". With nothing checked the view is set to an empty string.
        if (!"".equals(markets)) {
            markets = markets.substring(0, markets.lastIndexOf(","));
        }
        activity.exportMarketsView.setText(markets);
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
