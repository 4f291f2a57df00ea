/*
 * Keeps the fragment's voice-input button in step with focus. When a field gains focus and voice
 * is enabled, the button plays its scale animation and appears, but only if it is hidden and the
 * soft keyboard is shown. Losing focus, or voice being disabled, hides it.
 * KeyboardVisibilityListener changes the same voiceInput view.
 */
package com.britevik.buyers.activity.mail.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.widget.common.analytics.UserSession;

class FocusChangeListener implements View.OnFocusChangeListener {
    final SendMailFragment fragment;

    FocusChangeListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        if (hasFocus && UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            // The GONE check keeps the animation from replaying while the button is already
            // visible.
            if (fragment.voiceInput.getVisibility() == View.GONE && InputUtils.isKeyboardShown(fragment.getActivity().getWindow())) {
                fragment.voiceInput.playScaleAnimation();
                fragment.voiceInput.setVisibility(View.VISIBLE);
            }
        } else {
            fragment.voiceInput.setVisibility(View.GONE);
        }
    }
}
