/*
 * Handles the single button of OneBtnDialog: it closes the dialog when dismissOnClick is set, runs
 * confirmListener if one was given, and reports the click to both analytics agents.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneBtnClickListener implements View.OnClickListener {
    final OneBtnDialog dialog;

    OneBtnClickListener(OneBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Dismissal comes first, so the callback runs with the dialog already closed; when
        // dismissOnClick is false the dialog stays open.
        if (dialog.dismissOnClick) {
            dialog.dismiss();
        }
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
