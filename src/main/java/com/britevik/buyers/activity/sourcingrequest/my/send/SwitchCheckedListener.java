/*
 * Tracks the manufacturer switch. Its checked state becomes the string "1" or "0", which is stored
 * on the activity and passed to the presenter so both hold the same value.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final PostCustomizedSourcingRequestActivity activity;

    SwitchCheckedListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean isManufacturer) {
        VdsAgent.onCheckedChanged(this, compoundButton, isManufacturer);
        // Checked means "1", unchecked "0". The activity field is set before the presenter call,
        // so code reading either one sees the same value.
        if (isManufacturer) {
            activity.customType = "1";
        } else {
            activity.customType = "0";
        }
        activity.presenter.setCustomType(activity.customType);
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton);
    }
}
