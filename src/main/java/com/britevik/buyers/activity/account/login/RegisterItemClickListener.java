/*
 * Records which mailbox suggestion the user tapped, for both analytics SDKs, sending the
 * suggestion text with the 230014/T0044 event.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Tracks which mailbox suggestion was tapped; it does not change any selection itself.
 */
class RegisterItemClickListener implements AdapterView.OnItemClickListener {

    final RegisterActivity activity;

    RegisterItemClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // The adapter's items must be Strings, or this cast throws ClassCastException.
        String mailbox = (String) adapterView.getAdapter().getItem(i);
        AnalyticsTracker.Analytics.track("230014", "T0044", mailbox);
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
