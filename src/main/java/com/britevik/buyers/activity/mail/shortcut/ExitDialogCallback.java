/*
 * Confirm action of the discard dialog built in AddShortCutActivity.handleBack: sends analytics
 * event 130027, the same as a blank back press, and finishes the activity.
 */
package com.britevik.buyers.activity.mail.shortcut;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

/**
 * add site event
 */
class ExitDialogCallback implements BaseDialog.OnButtonClickListener {

    final AddShortCutActivity activity;

    ExitDialogCallback(AddShortCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.instance.buildRequestFromPairs("130027");
        activity.finish();
    }
}
