/*
 * Handles a tap on the second dropdown by copying the tapped row's text into the activity's
 * employees view, closing the shared popup and reporting the tap to the analytics SDKs.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SecondDropdownItemClickListener implements AdapterView.OnItemClickListener{

    final PostCustomizedSourcingRequestActivity activity;

    SecondDropdownItemClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        // The text shown is the adapter item's toString, so items must render their label that
        // way.
        activity.employeesView.setText(adapterView.getAdapter().getItem(i).toString());
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
