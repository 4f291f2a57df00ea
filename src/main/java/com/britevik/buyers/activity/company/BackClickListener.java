/*
 * Click handler for the back control: it notifies GrowingIO, logs an app event, runs the
 * activity's normal back handling and then reports the click to Sensors Data.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final CompanyDetailActivity activity;

    BackClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The event code "170005" is sent with no extra pairs, and it is sent before onBackPressed
        // runs.
        AnalyticsTracker.instance.buildRequestFromPairs("170005");

        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
