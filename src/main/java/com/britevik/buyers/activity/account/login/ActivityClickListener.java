/*
 * Click handler tied to a UserBaseActivity that closes the shared popup, with two analytics agents
 * reporting the click around that work.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActivityClickListener implements View.OnClickListener {
    final UserBaseActivity activity;

    ActivityClickListener(UserBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The two analytics calls bracket the real work: one reports the click before the popup is
        // dismissed and one after.
        VdsAgent.onClick(this, v);
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
