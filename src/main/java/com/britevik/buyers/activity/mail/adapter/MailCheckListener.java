/*
 * Keeps the adapter's collection of selected mail ids in step with the row checkboxes. After each
 * change it tells the adapter's handler whether any mail is still selected.
 */
package com.britevik.buyers.activity.mail.adapter;

import android.widget.CompoundButton;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MailCheckListener implements CompoundButton.OnCheckedChangeListener {

    final MailListAdapter adapter;

    MailCheckListener(MailListAdapter listAdapter){
        adapter = listAdapter;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // The row index comes from the button's tag, so each checkbox must be tagged with its
        // position as text before it can fire. A missing tag throws NullPointerException, and a
        // non-numeric one throws NumberFormatException.
        int index = Integer.parseInt(buttonView.getTag().toString());
        String id = adapter.mails.get(index).mailId;
        if (isChecked) {
            adapter.selectedMailIds.add(id);
        } else {
            adapter.selectedMailIds.remove(id);
        }
        // A message is sent on every toggle, not only when the selection goes from empty to
        // non-empty or back, so the receiver gets MSG_SELECTION_NOT_EMPTY again for each added
        // mail.
        if (adapter.selectedMailIds.size() == 0) {
            adapter.handler.sendEmptyMessage(MailListAdapter.MSG_SELECTION_EMPTY);
        } else {
            adapter.handler.sendEmptyMessage(MailListAdapter.MSG_SELECTION_NOT_EMPTY);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
