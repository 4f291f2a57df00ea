/*
 * Forwards a tap on its view to the company detail activity's contact-supplier handler. The
 * handler call sits between the GrowingIO click hook and the Sensors Data click hook, so both
 * analytics libraries record the tap.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContactSupplierClickListener implements View.OnClickListener {

    /**
     * The activity whose contact-supplier handler runs on each tap.
     */
    final CompanyDetailActivity activity;

    ContactSupplierClickListener(CompanyDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.onContactSupplierClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
