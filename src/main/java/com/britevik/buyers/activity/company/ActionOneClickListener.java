package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Handles the first action by calling the activity's openProductSearch, with analytics hooks
 * recorded before and after the call.
 */
class ActionOneClickListener implements View.OnClickListener {
    final CompanyDetailActivity activity;

    ActionOneClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.openProductSearch();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
