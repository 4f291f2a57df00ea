/*
 * Click handler for the chat button in the fragment's bottom bar. It only wraps
 * fragment.onChatClicked between the GrowingIO and Sensors Data click hooks, so the decision about
 * which activity handles chat stays in the fragment.
 */
package com.britevik.buyers.activity.company;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ChatNavClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    ChatNavClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        fragment.onChatClicked();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
