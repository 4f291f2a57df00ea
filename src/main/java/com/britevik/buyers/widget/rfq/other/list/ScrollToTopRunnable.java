/*
 * When run, scrolls the activity's inner list view back to its first row; the activity posts it
 * after replacing page 1.
 */
package com.britevik.buyers.widget.rfq.other.list;

class ScrollToTopRunnable implements Runnable {
    final OtherSourcingRequestListActivity activity;

    ScrollToTopRunnable(OtherSourcingRequestListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.getRefreshableView().setSelection(0);
    }
}
