package com.britevik.buyers.activity.mail.shortcut;

import android.support.v4.view.ViewPager;

/**
 * A tab change shows or hides the confirm button for the tab now shown.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final MailShortCutActivity activity;

    PageChangeListener(MailShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.updateConfirmVisibility();
    }
}
