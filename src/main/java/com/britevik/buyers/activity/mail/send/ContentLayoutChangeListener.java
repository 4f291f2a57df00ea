package com.britevik.buyers.activity.mail.send;

import android.view.View;

/**
 * When the inquiry text grows at the cursor near the bottom, the page scrolls along so the cursor stays
 * in sight.
 */
class ContentLayoutChangeListener implements View.OnLayoutChangeListener {
    final SendMailFragment fragment;

    ContentLayoutChangeListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom > oldBottom && oldBottom != 0 && fragment.isCursorNearBottom()) {
            fragment.scrollView.smoothScrollBy(0, bottom - oldBottom);
        }
    }
}
