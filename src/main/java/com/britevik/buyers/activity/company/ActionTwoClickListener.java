/*
 * Click handler that forwards a tap to the detail activity's openHome method. The GrowingIO agent
 * is notified before the action and the Sensors Data tracker after it, so both SDKs record the
 * click around the real work.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActionTwoClickListener implements View.OnClickListener {
    final CompanyDetailActivity activity;

    ActionTwoClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.openHome();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
