/*
 * Records an analytics event for the tapped list item, with the item's text as a parameter, then
 * passes the click on to auto-tracking; no other state changes.
 */
package com.britevik.buyers.activity.mail.send;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final SendMailFragment fragment;

    ListItemClickListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The cast requires the adapter's items to be Strings; any other item type throws
        // ClassCastException.
        AnalyticsTracker.instance.buildRequestFromPairs("230014", "T0044", (String) parent.getAdapter().getItem(position));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
