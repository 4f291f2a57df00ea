/*
 * Hides the registration screen's termsUnread view as soon as the watched check box becomes
 * checked, with analytics hooks called before and after.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;
import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Kept so the callback can reach the activity's termsUnread view.
     */
    final RegisterActivity activity;

    CheckChangeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Only the checked case is handled; unchecking leaves termsUnread's visibility as it is.
        if (isChecked) {
            activity.termsUnread.setVisibility(View.GONE);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
