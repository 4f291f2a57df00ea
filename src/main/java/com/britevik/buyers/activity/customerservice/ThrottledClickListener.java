/*
 * Wraps a click listener so clicks that come sooner than an interval after the last accepted click
 * are dropped, with an optional RapidClickCallback told about each dropped click. Every click,
 * accepted or not, is also passed to the VdsAgent and SensorsDataAutoTrackHelper tracking hooks.
 */
package com.britevik.buyers.activity.customerservice;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 描述：防止快速点击
 * 使用方法：
 * view.setOnClickListener(new ThrottledClickListener(new View.OnClickListener() {
 * @Override public void onClick(View view) {...}}))
 */
public class ThrottledClickListener implements View.OnClickListener {

    public interface RapidClickCallback {
        void onRapidClick();
    }

    private View.OnClickListener delegate;
    /**
     * Starting at 0 makes the first click always pass, since the current time is far beyond any
     * interval.
     */
    private long lastClickTime = 0;
    private long intervalMs;
    private RapidClickCallback callback;

    public ThrottledClickListener(View.OnClickListener delegate) {
        this(delegate, null);
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Example with the default 1000 ms: accepted click at t=10000, next at t=10400 differs by
        // 400, so it is dropped and onRapidClick fires; a click at t=11200 passes. Math.abs also
        // lets a click through if the clock moved backwards by at least the interval.
        if (Math.abs(System.currentTimeMillis() - lastClickTime) >= intervalMs) {
            // delegate must not be null here, or this throws NullPointerException.
            delegate.onClick(v);
            // The time is taken after the delegate returns, so the interval counts from the end of
            // the handled click.
            lastClickTime = System.currentTimeMillis();
        } else {
            if (callback != null) {
                callback.onRapidClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public ThrottledClickListener(View.OnClickListener delegate, RapidClickCallback callback) {
        // Default interval is 1000 ms.
        this(delegate, 1000, callback);
    }

    public ThrottledClickListener(View.OnClickListener delegate, long intervalMs) {
        this(delegate, intervalMs, null);
    }

    public ThrottledClickListener(View.OnClickListener delegate, long intervalMs, RapidClickCallback callback) {
        this.delegate = delegate;
        this.callback = callback;
        this.intervalMs = intervalMs;
    }
}
