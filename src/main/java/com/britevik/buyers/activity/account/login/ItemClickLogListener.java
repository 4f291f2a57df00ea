/*
 * Item click handler for a list on the login screen. It only logs the chosen item's text as an
 * analytics event, with the two analytics agents' hooks around that call.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ItemClickLogListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    ItemClickLogListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Casts the adapter item to String, so the list's adapter must hold strings or this throws
        // ClassCastException.
        AnalyticsTracker.instance.logEvent("230014", "T0044", (String) parent.getAdapter().getItem(position));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
