/*
 * Keyboard height callbacks that keep the voice input control in step with the soft keyboard. The
 * control hides with the keyboard and is shown with it only for two fields.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.britevik.buyers.activity.customerservice.KeyboardHeightObserver;
import com.britevik.widget.common.analytics.UserSession;

class KeyboardVisibilityListener implements KeyboardHeightObserver.KeyboardHeightCallback {

    final PostCustomizedSourcingRequestActivity activity;

    KeyboardVisibilityListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden(int height) {
        activity.voiceInput.setVisibility(View.GONE);
    }

    @Override
    public void onKeyboardShown(int height) {
        // Only the product name and description fields get the control. Unlike InputFocusListener
        // there is no GONE check, so the scale animation replays on each shown callback.
        if ((activity.getCurrentFocus() == activity.productNameEdit || activity.getCurrentFocus() == activity.descriptionEdit) && UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            activity.voiceInput.playScaleAnimation();
            activity.voiceInput.setVisibility(View.VISIBLE);
        } else {
            activity.voiceInput.setVisibility(View.GONE);
        }
    }
}
