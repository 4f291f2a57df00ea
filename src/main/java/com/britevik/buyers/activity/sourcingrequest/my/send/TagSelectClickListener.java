/*
 * Resets IntentKeys.selectedBusinessTypes to the comma-separated values currently shown in the
 * business type field and removes the popup from the root layout. Because the list is cleared
 * first, it again matches the field, whatever was added to it while the popup was open.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.event.IntentKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TagSelectClickListener implements View.OnClickListener {
    final PostCustomizedSourcingRequestActivity activity;

    TagSelectClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        String businessType = activity.businessTypeView.getText().toString();
        IntentKeys.selectedBusinessTypes.clear();
        // The guard avoids adding one empty entry, since "".split(",") returns a single empty
        // string; values are not trimmed.
        if (!"".equals(businessType)) {
            String[] data = businessType.split(",");
            for (int i = 0; i < data.length; i++) {
                IntentKeys.selectedBusinessTypes.add(data[i]);
            }
        }
        activity.rootLayout.removeView(activity.popupLayout);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
