/*
 * Forwards a tap on its view to the company detail activity, which refreshes its advance fragment.
 * The refresh call runs between the GrowingIO and Sensors Data click hooks, so both analytics
 * libraries record the tap.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class RefreshAdvanceClickListener implements View.OnClickListener {

    /**
     * The activity whose advance fragment each tap refreshes.
     */
    final CompanyDetailActivity activity;

    RefreshAdvanceClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.refreshAdvanceFragment();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
