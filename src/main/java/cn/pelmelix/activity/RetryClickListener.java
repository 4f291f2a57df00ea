package cn.pelmelix.activity;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Listener for the retry button on the failure view: each click is reported to the analytics
 * trackers and calls loadPage, which shows the loading view and loads the start page again.
 */
class RetryClickListener implements View.OnClickListener {
    final InternalBrowserActivity activity;

    RetryClickListener(InternalBrowserActivity internalBrowserActivity) {
        activity = internalBrowserActivity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        activity.loadPage();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
