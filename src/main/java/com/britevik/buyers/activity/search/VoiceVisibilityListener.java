/*
 * Shows the voice input view with a scale animation whenever the keyboard opens and voice is
 * enabled for the buyer, and hides it whenever the keyboard closes.
 */
package com.britevik.buyers.activity.search;

import android.view.View;

import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.widget.common.analytics.UserSession;

class VoiceVisibilityListener implements KeyboardHeightObserver.KeyboardHeightCallback {

    final SearchEntryActivity activity;

    @Override
    public void onKeyboardHidden(int height) {
        // Hiding does not check the voice setting.
        activity.voiceInput.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown(int height) {
        if (UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            activity.voiceInput.playScaleAnimation();
            activity.voiceInput.setVisibility(View.VISIBLE);
        }
    }

    VoiceVisibilityListener(SearchEntryActivity outer) {
        activity = outer;
    }
}
