/*
 * Click listener the picker fragment puts on the adapter's camera item; onClick reports the
 * clicked view to the GrowingIO agent and then to the Sensors Data tracker, and takes no other
 * action.
 */
package com.tm.support.mic.tmsupmicsdk.album;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClickTrackingListener implements View.OnClickListener {
    final PhotoPickerFragment fragment;

    ClickTrackingListener(PhotoPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
