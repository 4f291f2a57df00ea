/*
 * Restyles a feedback type toggle on each checked change. When checked it gets the selected
 * background and white text; otherwise it gets the default background and dark grey text.
 */
package com.britevik.buyers.activity.account.setting;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FeedBackCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final FeedBackActivity activity;

    FeedBackCheckedListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        buttonView.setBackgroundResource(isChecked ? R.drawable.bg_feedback_type_selected : R.drawable.bg_feedback_type);
        buttonView.setTextColor(isChecked ? activity.getResources().getColor(R.color.white) : activity.getResources().getColor(R.color.color_333333));
        // This fires on both check and uncheck. The value sent is the button's visible text, so
        // renaming or translating a label changes the reported value.
        AnalyticsTracker.instance.trackEvent("240010", "T0032" , buttonView.getText().toString());
        // Reports the toggle as a click to the second analytics SDK after the styling is applied.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
