/*
 * Runnable that moves the activity's scroll view to the bottom of its content using fullScroll
 * with FOCUS_DOWN.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

class ScrollToBottomRunnable implements Runnable {

    final PostCustomizedSourcingRequestActivity activity;

    ScrollToBottomRunnable(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
