/*
 * Handles the cancel button of TwoBtnDialog: it closes the dialog, runs cancelListener if one is
 * set, and reports the click to both analytics agents.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TwoBtnCancelListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    TwoBtnCancelListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // dismissOnClick does not apply to this button; cancel always closes the dialog, before
        // the callback runs.
        dialog.dismiss();
        if(dialog.cancelListener != null) {
            dialog.cancelListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
