/*
 * Handles the confirm button of TwoBtnDialog: it closes the dialog only when dismissOnClick is
 * set, runs confirmListener if one is set, and reports the click to both analytics agents.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class TwoBtnConfirmListener implements View.OnClickListener {
    final TwoBtnDialog dialog;

    TwoBtnConfirmListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // When dismissOnClick is false, the dialog stays open after the callback returns, and the
        // caller has to close it.
        if(dialog.dismissOnClick) {
            dialog.dismiss();
        }
        if(dialog.confirmListener != null) {
            dialog.confirmListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
