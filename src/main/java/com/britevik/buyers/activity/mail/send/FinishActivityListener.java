/*
 * Dialog button action that records an analytics event and then finishes the fragment's host
 * activity.
 */
package com.britevik.buyers.activity.mail.send;

import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.britevik.widget.dialog.BaseDialog;

class FinishActivityListener implements BaseDialog.OnButtonClickListener {
    final BaseMailSendFragment fragment;

    FinishActivityListener(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        AnalyticsTracker.INSTANCE.track("130049");
        // getActivity must be non-null here, or this throws.
        fragment.getActivity().finish();
    }
}
