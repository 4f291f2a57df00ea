/*
 * Passes the tapped string and the dialog's title to SelectDialog's callback, then closes the
 * dialog and reports the tap to both analytics agents.
 */
package com.tm.support.mic.tmsupmicsdk.view.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SelectItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDialog dialog;

    SelectItemClickListener(SelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        VdsAgent.onItemClick(this, adapterView, view, index, l);
        // The position indexes items directly, since SelectAdapter maps row i to items.get(i).
        String item = dialog.items.get(index);
        // callback is called with no null check, so the dialog has to be built with a callback.
        dialog.callback.onItemSelected(item, dialog.title);
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, index);
    }
}
