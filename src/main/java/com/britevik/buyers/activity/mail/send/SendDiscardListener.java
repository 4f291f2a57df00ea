/*
 * Discard-button action for the new-mail dialog. It only records an analytics event.
 */
package com.britevik.buyers.activity.mail.send;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class SendDiscardListener implements BaseDialog.OnButtonClickListener {
    final SendMailFragment fragment;

    SendDiscardListener(SendMailFragment fragment) {
        this.fragment= fragment;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.INSTANCE.track("130048");
    }
}
