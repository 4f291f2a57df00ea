/*
 * Click listener for the layout mode button that toggles the activity's list layout. The same two
 * analytics SDK calls wrap it, and it is attached only for advanced or diamond members.
 */
package com.britevik.buyers.activity.company.search;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class NavModeClickListener implements View.OnClickListener {

    final CompanyProductSearchListActivity activity;

    NavModeClickListener(CompanyProductSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.toggleNavMode();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
