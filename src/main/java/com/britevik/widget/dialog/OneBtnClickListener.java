/*
 * Handles a tap on OneBtnDialog's single button. It dismisses the dialog only when
 * cancelOnTouchOutside is set, then runs confirmListener if present, with the VdsAgent and
 * SensorsDataAutoTrackHelper calls around that work.
 */
package com.britevik.widget.dialog;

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
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // If cancelOnTouchOutside is false, the dialog stays open and closing it is left to
        // confirmListener or other code.
        if (dialog.cancelOnTouchOutside) {
            dialog.dismiss();
        }

        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
