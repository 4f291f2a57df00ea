/*
 * Drives the fragment's voice-input button from keyboard callbacks. The button hides when the
 * keyboard hides. When the keyboard shows, the button animates in only if the content input holds
 * focus and voice is enabled; otherwise it is hidden.
 */
package com.britevik.buyers.activity.mail.send;

import android.app.Activity;
import android.view.View;

import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.widget.common.analytics.UserSession;

class KeyboardVisibilityListener implements KeyboardHeightObserver.KeyboardHeightCallback {
    final SendMailFragment fragment;

    KeyboardVisibilityListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden(int height) {
        fragment.voiceInput.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown(int height) {
        Activity activity = fragment.getActivity();
        // getActivity returns null while the fragment is detached, so that case hides the button
        // instead of throwing.
        if (activity != null
                && activity.getCurrentFocus() == fragment.contentInput
                && UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            fragment.voiceInput.playScaleAnimation();
            fragment.voiceInput.setVisibility(View.VISIBLE);
        } else {
            fragment.voiceInput.setVisibility(View.GONE);
        }
    }
}
