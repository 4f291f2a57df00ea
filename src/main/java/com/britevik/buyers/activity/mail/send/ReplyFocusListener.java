/*
 * Shows or hides the reply screen's voice-input bar as the body field gains or loses focus.
 * ReplyKeyboardListener covers the case where the keyboard opens after focus.
 */
package com.britevik.buyers.activity.mail.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.widget.common.analytics.UserSession;

class ReplyFocusListener implements View.OnFocusChangeListener {
    final ReplyFragment fragment;

    ReplyFocusListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        // Losing focus, or voice input being off, takes the else branch and hides the bar.
        if (hasFocus && UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            // The bar is shown only if it is hidden and the keyboard is open, so the scale
            // animation is not replayed on an already visible bar.
            if (fragment.voiceInput.getVisibility() == View.GONE
                    && InputUtils.isKeyboardOpen(fragment.getActivity().getWindow())) {
                fragment.voiceInput.playScaleAnimation();
                fragment.voiceInput.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.voiceInput.setVisibility(View.GONE);
        }
    }
}
