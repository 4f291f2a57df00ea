/*
 * Click handler for the description row's parent view. It calls fragment.toggleDescription to
 * switch between the collapsed and expanded text, between the GrowingIO and Sensors Data click
 * hooks.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ToggleDescriptionClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    ToggleDescriptionClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.toggleDescription();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
