/*
 * Resize handler that infers keyboard visibility from changes in layout height.
 */
package com.britevik.buyers.activity.account.login;

import com.britevik.buyers.activity.widget.other.ResizeLinearLayout;

class KeyboardVisibilityListener implements ResizeLinearLayout.OnResizeListener {
    final LoginActivity activity;

    KeyboardVisibilityListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // A shrink, for example from 1800 to 1000 pixels, sets keyboardShown to true. Any growth
        // or an unchanged height sets it to false.
        activity.keyboardShown = h < oldh;
    }
}
