/*
 * Turns a tap on its view into a call to the company detail activity's chat handler. The GrowingIO
 * hook runs before the handler and the Sensors Data click hook runs after it, so both trackers see
 * every tap.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChatClickListener implements View.OnClickListener {
    /**
     * Held so that each click reaches the activity that created this listener.
     */
    final CompanyDetailActivity activity;

    ChatClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onChatClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
