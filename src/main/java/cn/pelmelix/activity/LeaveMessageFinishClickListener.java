/*
 * Closes the leave-message activity when the finish button is clicked, and reports the click to
 * two analytics SDKs around the finish call.
 */
package cn.pelmelix.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/** Click listener for the finish button. */
class LeaveMessageFinishClickListener implements View.OnClickListener {

    private final TMLeaveMessageActivity.LeaveMessageHandler helper;
    private final TMLeaveMessageActivity activity;

    LeaveMessageFinishClickListener(TMLeaveMessageActivity.LeaveMessageHandler helper, TMLeaveMessageActivity activity) {
        this.helper = helper;
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // GrowingIO is told of the click before finish is requested and Sensors Analytics after
        // it; finish does not tear the view down at once, so the view is still valid for the
        // second call.
        VdsAgent.onClick(this, v);
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
