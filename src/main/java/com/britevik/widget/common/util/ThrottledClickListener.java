/*
 * Wraps a click listener so it runs at most once per interval. Clicks that arrive sooner go to an
 * optional rapid-click callback instead. Every click, whether passed on or throttled, is also
 * reported to two analytics agents, before and after the decision.
 */
package com.britevik.widget.common.util;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ThrottledClickListener implements View.OnClickListener {
    private OnRapidClickListener rapidClickListener;
    private View.OnClickListener listener;
    /**
     * Starting at 0 means the first click always passes, because the current time is far larger
     * than any practical interval.
     */
    private long lastClickTime = 0;
    private long intervalMillis;

    public interface OnRapidClickListener {
        void onRapidClick();
    }

    public ThrottledClickListener(View.OnClickListener listener) {
        this(listener, null);
    }

    public ThrottledClickListener(View.OnClickListener listener, OnRapidClickListener rapidClickListener) {
        // The default interval is 1000 ms.
        this(listener, 1000L, rapidClickListener);
    }

    public ThrottledClickListener(View.OnClickListener listener, long intervalMillis) {
        this(listener, intervalMillis, null);
    }

    public ThrottledClickListener(View.OnClickListener listener, long intervalMillis, OnRapidClickListener rapidClickListener) {
        this.listener = listener;
        this.rapidClickListener = rapidClickListener;
        this.intervalMillis = intervalMillis;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Math.abs compares by distance, so a clock moved backwards still measures a gap. For
        // example, with an interval of 1000 and the last click at 5000, a click at 5600 gives 600
        // and is rapid, while a click at 6000 passes.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) >= intervalMillis) {
            listener.onClick(v);
            // The time is recorded after the wrapped listener returns, so the interval counts from
            // the end of the handler.
            lastClickTime = System.currentTimeMillis();
        } else if (rapidClickListener != null) {
            rapidClickListener.onRapidClick();
        }
        // Runs for throttled clicks too, so analytics counts every tap.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
