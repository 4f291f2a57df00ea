/*
 * Handles row clicks for one position, as set up by VerificationAdapter.bindItemViews. It compares
 * the position in the clicked view's tag with the one it was built for. When they match and the
 * sender id is non-empty, it stores that item as the adapter's selectedVerification and passes it
 * to the adapter's listener through onVerified.
 */
package com.tm.support.mic.tmsupmicsdk.chat.adapter2;

import android.view.View;

import com.prirator.android.lib.util.StringUtils2;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VerificationClickListener implements View.OnClickListener {
    final VerificationAdapter adapter;
    final int position;

    VerificationClickListener(VerificationAdapter verificationAdapter, int position) {
        this.adapter = verificationAdapter;
        this.position = position;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int position = (Integer) v.getTag();
        // A tag of -1 skips selection, and the click is only tracked.
        if (position == -1) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // A tag that differs from the position this listener was built with also skips selection,
        // so only the view this listener was made for selects anything.
        if (position == this.position) {
            adapter.selectedVerification = adapter.verifications.get(position);
            // An empty sender id leaves selectedVerification set but calls no listener.
            if (StringUtils2.isNotEmpty(this.adapter.selectedVerification.getVerification().getSrcUserId())) {
                adapter.listener.onVerified(this.adapter.selectedVerification);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
