/*
 * Forwards a tap on its view to the company detail activity so the activity toggles its fragment
 * mode. The toggle happens between the GrowingIO and Sensors Data click hooks, so both analytics
 * libraries log the tap.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FragmentModeClickListener implements View.OnClickListener {

    /**
     * The activity whose fragment mode each tap toggles.
     */
    final CompanyDetailActivity activity;

    FragmentModeClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.toggleFragmentMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
