/*
 * Runnable that scrolls the activity's scroll view down to the end when run, via fullScroll with
 * FOCUS_DOWN.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;

class ScrollToBottomPostRunnable implements Runnable {

    final PostCustomizedSourcingRequestActivity activity;

    ScrollToBottomPostRunnable(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
