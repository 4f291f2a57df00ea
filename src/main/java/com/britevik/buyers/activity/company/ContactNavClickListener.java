/*
 * Click handler for the contact-supplier button in the bottom bar. It wraps
 * fragment.onContactSupplierClicked between the GrowingIO and Sensors Data click hooks, and the
 * fragment forwards the action to its host activity.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ContactNavClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    ContactNavClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onContactSupplierClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
