/*
 * Reports analytics event 130025 when the shortcut text field in AddShortCutActivity gains focus;
 * losing focus sends nothing. VdsAgent is notified of every focus change first, whichever the
 * direction.
 */
package com.britevik.buyers.activity.mail.shortcut;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.analytics.AnalyticsTracker;

/**
 * Add site events.
 */
class FocusChangeListener implements View.OnFocusChangeListener {

    final AddShortCutActivity activity;

    FocusChangeListener(AddShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View view, boolean b) {
        VdsAgent.onFocusChange(this, view, b);
        if (b) {
            AnalyticsTracker.instance.buildRequestFromPairs("130025");
        }
    }
}
