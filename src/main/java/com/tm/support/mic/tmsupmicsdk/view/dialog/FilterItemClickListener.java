/*
 * Handles a row tap in FilterDialog: it records the position, passes it to the optional callback,
 * closes the dialog, and tells both analytics agents about the tap.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FilterDialog dialog;

    FilterItemClickListener(FilterDialog dialog)
    {
        this.dialog = dialog;
    }
    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        VdsAgent.onItemClick(this, adapterView, view, index, l);
        // The index is stored before the callback runs, so the callback can read the dialog's
        // selectedIndex already updated.
        dialog.selectedIndex = index;
        if(dialog.callback != null) {
            dialog.callback.onIndexSelected(index);
        }
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, index);
    }
}
