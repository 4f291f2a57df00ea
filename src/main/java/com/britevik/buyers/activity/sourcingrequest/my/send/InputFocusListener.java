/*
 * Shows or hides the activity's voice input control as a field gains or loses focus, when voice
 * input is enabled for the session.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.widget.common.analytics.UserSession;

class InputFocusListener implements View.OnFocusChangeListener {

    final PostCustomizedSourcingRequestActivity activity;

    InputFocusListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View view, boolean hasFocus) {
        VdsAgent.onFocusChange(this, view, hasFocus);
        if (hasFocus && UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            if (activity.voiceInput.getVisibility() == View.GONE) {
                // If the keyboard is not up yet, nothing happens here; KeyboardVisibilityListener
                // shows the control once the keyboard appears.
                if (InputUtils.isKeyboardVisible(activity.getWindow())){
                    activity.voiceInput.playScaleAnimation();
                    activity.voiceInput.setVisibility(View.VISIBLE);

                }
            }
        } else {
            // Runs on focus loss and also on focus gain when voice input is disabled, hiding the
            // control in both cases.
            activity.voiceInput.setVisibility(View.GONE);
        }
    }
}
