/*
 * Confirm action of the exit dialog: it records one analytics event and then finishes the
 * activity, abandoning the form.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class ExitConfirmListener implements BaseDialog.OnButtonClickListener {

    final PostCustomizedSourcingRequestActivity activity;

    ExitConfirmListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.INSTANCE.buildRequestFromPairs("140003");
        activity.finish();
    }
}
