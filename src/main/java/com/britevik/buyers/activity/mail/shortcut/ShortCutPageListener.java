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
     * STATUS_LOADED shows confirm, STATUS_NONE and STATUS_EMPTY hide it, and any other value is ignored. The stored
     * value is reapplied on later tab changes and resumes.
     */
    @Override
    public void onStatusChanged(int status) {
        switch (status) {
            case STATUS_LOADED:
                activity.confirmVisibility = View.VISIBLE;
                activity.updateConfirmVisibility();
                break;
            case STATUS_NONE:
            case STATUS_EMPTY:
                activity.confirmVisibility = View.GONE;
                activity.updateConfirmVisibility();
                break;
        }
    }
}
