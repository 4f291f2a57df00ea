/*
 * Forwards a tap on the product-list screen's back button to the activity's onBackPressed. The two
 * tracking calls wrap it: VdsAgent is notified before the back action runs and the Sensors helper
 * after it.
 */
package com.britevik.buyers.activity.company.free.productlist;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {

    final FreeSupplierProductListActivity activity;

    BackClickListener(final FreeSupplierProductListActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        activity.onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
