/*
 * Wraps a CoordinatorLayout in a Runnable whose run requests a new layout pass, so the request can
 * be posted and run later.
 */
package com.britevik.components.launcher;

import android.support.design.widget.CoordinatorLayout;

final class LayoutRequester implements Runnable {
    final CoordinatorLayout layout;

    LayoutRequester(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public void run() {
        layout.requestLayout();
    }
}
