/*
 * Makes a view unfocusable as soon as it loses focus.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

class FocusLossListener implements View.OnFocusChangeListener {

    final PostCustomizedSourcingRequestActivity activity;

    FocusLossListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        // Gaining focus changes nothing. Losing it makes the view unfocusable, so it cannot take
        // focus again until code such as the other-option listeners sets it focusable.
        if (!hasFocus) view.setFocusable(false);
    }
}
