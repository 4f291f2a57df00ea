/*
 * Handles a tap on TwoBtnDialog's confirm button. It dismisses the dialog only when
 * cancelOnTouchOutside is set, then runs confirmListener if present, with the VdsAgent and
 * SensorsDataAutoTrackHelper calls around that work.
 */
package com.britevik.widget.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ConfirmClickListener implements View.OnClickListener {

    final TwoBtnDialog dialog;

    ConfirmClickListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With cancelOnTouchOutside false, the dialog stays open after confirm and the listener
        // must close it.
        if (dialog.cancelOnTouchOutside) {
            dialog.dismiss();
        }

        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
