/*
 * Click listener whose only work is reporting each click to the VdsAgent and
 * SensorsDataAutoTrackHelper trackers. LoadingOverlay.showLoadingResId attaches it so that the
 * overlay absorbs taps.
 */
package cn.pelmelix.utils;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

// 只消费点击事件，不做其他处理
final class TrackedClickListener2 implements View.OnClickListener {
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
