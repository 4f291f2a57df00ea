/*
 * Handles a tap on TwoBtnDialog's cancel button. It always dismisses the dialog first, then runs
 * the dialog's cancelListener if one is set, with the VdsAgent and SensorsDataAutoTrackHelper
 * calls around that work.
 */
package com.britevik.widget.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {

    final TwoBtnDialog dialog;

    CancelClickListener(TwoBtnDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Unlike the confirm path, dismissal here does not depend on cancelOnTouchOutside.
        dialog.dismiss();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
