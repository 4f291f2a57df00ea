/*
 * Dialog button handler that records an analytics event and then finishes the activity hosting the
 * fragment.
 */
package com.britevik.buyers.activity.mail.send;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class FinishListener implements BaseDialog.OnButtonClickListener {
    final SendMailFragment fragment;

    FinishListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.instance.buildRequestFromPairs("130049");
        fragment.getActivity().finish();
    }

}
