/*
 * Applies each animated alpha value to the activity window, so a ValueAnimator can fade the screen
 * behind a popup.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.view.WindowManager;

import com.nineoldandroids.animation.ValueAnimator;

class WindowAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final PopupHelper owner;
    final Activity activity;

    WindowAlphaListener(PopupHelper owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        WindowManager.LayoutParams layoutParams = this.activity.getWindow().getAttributes();
        layoutParams.alpha = (Float) animation.getAnimatedValue();
        // Any alpha other than exactly 1 adds FLAG_DIM_BEHIND; reaching 1 leaves the window flags
        // unchanged.
        if (layoutParams.alpha != 1.0f) {
            this.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        this.activity.getWindow().setAttributes(layoutParams);
    }
}
