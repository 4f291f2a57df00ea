/*
 * Scrolls the detail activity's scroll view back to its top-left origin whenever it runs.
 */
package com.britevik.buyers.activity.mail.detail;

class ScrollToTopRunnable implements Runnable {

    final MailDetailActivity activity;

    ScrollToTopRunnable(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
