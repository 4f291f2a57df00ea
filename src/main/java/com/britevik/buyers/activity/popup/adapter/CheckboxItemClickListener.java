/*
 * Handles a click on a checkbox row by toggling that row's label in the shared
 * IntentKeys.selectedRfqOptions collection. It posts a handler message when the "other" option
 * changes, then redraws the list so every checkbox matches the collection.
 */
package com.britevik.buyers.activity.popup.adapter;

import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CheckboxItemClickListener implements View.OnClickListener {

    final CheckboxPopupAdapter adapter;

    CheckboxItemClickListener(CheckboxPopupAdapter popupAdapter){
        adapter = popupAdapter;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The row is identified by its displayed text, not its position, so two rows with the same
        // label toggle together.
        String selectedText = ((TextView)v.findViewById(R.id.mic_rfq_checkbox_text)).getText().toString();
        String otherText = adapter.context.getString(R.string.mic_rfq_other);
        // Membership in the collection decides the direction, present means uncheck and absent
        // means check. The CheckBox widget's own state is never read.
        if (IntentKeys.selectedRfqOptions.contains(selectedText)) {
            IntentKeys.selectedRfqOptions.remove(selectedText);
            if (selectedText.equals(otherText)) {
                // "other" was unchecked
                adapter.handler.sendEmptyMessage(1);
            }
        } else {
            IntentKeys.selectedRfqOptions.add(selectedText);
            if (selectedText.equals(otherText)) {
                // "other" was checked
                adapter.handler.sendEmptyMessage(0);
            }
        }
        // Without this redraw the tick would not change, since getView is the only place a
        // checkbox state is set.
        adapter.notifyDataSetChanged();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
