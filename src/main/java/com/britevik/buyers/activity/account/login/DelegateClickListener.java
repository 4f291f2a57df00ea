/*
 * Forwards a click on some view to the registration screen's gender spinner, so tapping that view
 * acts like tapping the spinner itself.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DelegateClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    DelegateClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // performClick runs the spinner's own click handling, which opens its list of choices.
        activity.genderSpinner.performClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
