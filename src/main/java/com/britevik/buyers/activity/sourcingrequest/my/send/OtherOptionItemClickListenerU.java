/*
 * Item click handler for the price unit popup. A fixed unit is written into the price unit field
 * as read-only text, while the "other" option clears that field and opens it for typing.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OtherOptionItemClickListenerU implements AdapterView.OnItemClickListener{

    final PostCustomizedSourcingRequestActivity activity;

    OtherOptionItemClickListenerU(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        PopupHelper.getInstance().dismiss();
        // The item's text is read once and used both for the "other" comparison and as the field's
        // value.
        String selectedItem = adapterView.getAdapter().getItem(i).toString();
        if (activity.getString(R.string.mic_rfq_other).equals(selectedItem)) {
            activity.priceUnitEdit.setText("");
            // Focusable flags must be set before requestFocus, which does nothing on an
            // unfocusable view. Here the keyboard is toggled first and focus is requested after.
            activity.priceUnitEdit.setFocusable(true);
            activity.priceUnitEdit.setFocusableInTouchMode(true);
            activity.toggleKeyboard();
            activity.priceUnitEdit.requestFocus();
        } else {
            activity.priceUnitEdit.setText(selectedItem);
            // With focus off, the chosen unit stays as shown text and cannot be typed over.
            activity.priceUnitEdit.setFocusable(false);
            activity.priceUnitEdit.setFocusableInTouchMode(false);
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
