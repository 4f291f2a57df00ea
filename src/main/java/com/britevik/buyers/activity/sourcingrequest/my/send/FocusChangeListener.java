/*
 * Reacts to focus changes on the field it is attached to. When focus is lost and the activity's
 * product name is non-empty, the presenter's showDialog starts a category search for that name.
 * The voice input control is then hidden or shown to match focus and the buyer's voice setting.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.customerservice.InputUtils;
import com.britevik.widget.common.analytics.UserSession;

class FocusChangeListener implements View.OnFocusChangeListener {
    final PostCustomizedSourcingRequestActivity activity;

    FocusChangeListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        VdsAgent.onFocusChange(this, v, hasFocus);
        if (!hasFocus) {
            if (!activity.isTextEmpty(activity.getProductName())) {
                activity.presenter.showDialog(activity.getProductName());
            }
        }

        // Voice input shows only while focused and enabled for the buyer. The GONE check replays its scale animation
        // only when it was hidden.
        if (!hasFocus || !UserSession.INSTANCE.isBuyerVoiceEnabled()) {
            activity.voiceInput.setVisibility(View.GONE);
        } else {
            if (activity.voiceInput.getVisibility() == View.GONE) {
                // Even when the field is focused and voice is enabled, the control stays hidden if
                // InputUtils.canShowVoiceInput rejects the window.
                if (InputUtils.canShowVoiceInput(activity.getWindow())) {
                    activity.voiceInput.playScaleAnimation();
                    activity.voiceInput.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
