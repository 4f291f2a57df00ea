/*
 * Runnable posted by CategoryItemClickListener that scrolls the activity's scroll view to its
 * bottom, reaching the activity through the listener that posted it.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.widget.ScrollView;

class ScrollToBottomTask implements Runnable {
    final CategoryItemClickListener owner;

    ScrollToBottomTask(CategoryItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}
