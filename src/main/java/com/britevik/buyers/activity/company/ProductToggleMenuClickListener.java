/*
 * Turns a tap on its view into a request for the company detail activity to show its product
 * toggle menu. The GrowingIO click hook runs before the request and the Sensors Data hook runs
 * after it, so both record the tap.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ProductToggleMenuClickListener implements View.OnClickListener{

    /**
     * The activity asked to show the menu on each tap.
     */
    final CompanyDetailActivity activity;

    ProductToggleMenuClickListener(CompanyDetailActivity activity){
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.showProductToggleMenu();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
