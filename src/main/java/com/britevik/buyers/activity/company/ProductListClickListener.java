/*
 * Click handler for the main-products line shown to free members. It calls
 * fragment.openProductList, which starts the product list activity with the company, between the
 * GrowingIO and Sensors Data click hooks.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductListClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    ProductListClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.openProductList();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
