/*
 * Closes the fragment's file-select dialog on click, wrapped by the click-tracking hooks of the
 * two analytics SDKs.
 */
package com.britevik.buyers.activity.mail.send;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissClickListener implements View.OnClickListener {
    final BaseMailSendFragment fragment;

    DismissClickListener(BaseMailSendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // fileSelectDialog must already exist on the fragment when this listener fires.
        fragment.fileSelectDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
