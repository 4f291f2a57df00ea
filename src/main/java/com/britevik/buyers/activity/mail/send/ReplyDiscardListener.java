/*
 * Discard-button action for the reply dialog. It only records an analytics event.
 */
package com.britevik.buyers.activity.mail.send;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class ReplyDiscardListener implements BaseDialog.OnButtonClickListener {
    final BaseMailSendFragment fragment;

    ReplyDiscardListener(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.INSTANCE.track("130048");
    }
}
