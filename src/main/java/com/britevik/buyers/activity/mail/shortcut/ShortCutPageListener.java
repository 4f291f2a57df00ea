package com.britevik.buyers.activity.mail.shortcut;

import android.view.View;

/**
 * listener of page, to change viewPager.
 */
class ShortCutPageListener implements RecentInquiriesFragment.StatusListener {

    final MailShortCutActivity activity;

    ShortCutPageListener(MailShortCutActivity activity) {
        this.activity = activity;
    }

    /**
     * Reason 1 shows confirm, reasons 0 and 2 hide it, and any other value is ignored. The stored
     * value is reapplied on later tab changes and resumes.
     */
    @Override
    public void onStatusChanged(int reason) {
        switch (reason) {
            case 1:
                activity.confirmVisibility = View.VISIBLE;
                activity.updateConfirmVisibility();
                break;
            case 0:
            case 2:
                activity.confirmVisibility = View.GONE;
                activity.updateConfirmVisibility();
                break;
        }
    }
}
