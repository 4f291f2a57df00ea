/*
 * Runs the step that HeaderRemoveAnimatorListener posts: removes that listener's header from
 * topListView, then scrolls back to the listener's firstPosition and offset.
 */
package com.britevik.buyers.activity.search.category;

class HeaderRemoveScrollRunnable implements Runnable {
    final HeaderRemoveAnimatorListener listener;

    HeaderRemoveScrollRunnable(HeaderRemoveAnimatorListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.topListView.removeHeaderView(listener.header);
        listener.activity.topListView.setSelectionFromTop(listener.firstPosition, listener.offset);
    }
}
