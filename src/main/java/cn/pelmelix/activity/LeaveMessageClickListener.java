/*
 * Click handler for TMLeaveMessageActivity: each click is reported to the two analytics trackers,
 * and it asks the activity's leaveMsgManager to load the leave-message form again.
 */
package cn.pelmelix.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LeaveMessageClickListener implements View.OnClickListener {
    /**
     * Held strongly, so this listener must not outlive the activity.
     */
    final TMLeaveMessageActivity activity;

    LeaveMessageClickListener(TMLeaveMessageActivity tMLeaveMessageActivity) {
        activity = tMLeaveMessageActivity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.leaveMsgManager.loadLeaveMsgForm();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
