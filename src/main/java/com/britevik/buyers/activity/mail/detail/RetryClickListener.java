/*
 * Handles a dialog's button by logging an analytics event tagged with the activity's mail id, then
 * asking the presenter to delete that mail.
 */
package com.britevik.buyers.activity.mail.detail;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class RetryClickListener implements BaseDialog.OnButtonClickListener {

    final MailDetailActivity activity;

    RetryClickListener(MailDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.instance.trackEventWithParams("130013", "T0023", activity.mailId);
        activity.presenter.deleteMail();
    }
}
