/*
 * Dismisses the popup currently held by the shared PopupHelper singleton when the bound view is
 * clicked. The click is reported to one analytics hook before the dismissal and to the auto-track
 * helper after it, and the stored activity is not consulted.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ActivityClickListener implements View.OnClickListener {
    final PostCustomizedSourcingRequestActivity activity;

    ActivityClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        PopupHelper.getInstance().dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
