/*
 * Keeps the reply screen's voice bar in step with the soft keyboard. It shows with a scale
 * animation only while the keyboard is up, the body field has focus and voice input is enabled,
 * and it is hidden in every other case.
 */
package com.britevik.buyers.activity.mail.send;

import android.app.Activity;
import android.view.View;

import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.widget.common.analytics.UserSession;

class ReplyKeyboardListener implements KeyboardHeightObserver.KeyboardHeightCallback {
    final ReplyFragment fragment;

    ReplyKeyboardListener(ReplyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden(int height) {
        fragment.voiceInput.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown(int height) {
        Activity activity = fragment.getActivity();
        // A detached fragment, focus on another field or voice being off all take the else branch
        // and hide the bar.
        if (activity != null && activity.getCurrentFocus() == fragment.contentInput && UserSession
                .INSTANCE.isBuyerVoiceEnabled()) {
            fragment.voiceInput.playScaleAnimation();
            fragment.voiceInput.setVisibility(View.VISIBLE);
        } else {
            fragment.voiceInput.setVisibility(View.GONE);
        }
    }
}
