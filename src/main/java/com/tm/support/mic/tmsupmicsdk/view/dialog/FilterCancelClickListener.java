/*
 * Closes the owning FilterDialog when its cancel row is tapped, and reports the tap to both
 * analytics agents. FilterDialog.onCreate attaches it to the cancel text.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FilterCancelClickListener implements View.OnClickListener {
    final FilterDialog dialog;

    FilterCancelClickListener(FilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // The showing check means dismiss is called only while the dialog is still on screen.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
