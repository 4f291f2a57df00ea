/*
 * Item click handler for the payment terms popup. A fixed option is written into the payment terms
 * field as read-only text, while the "other" option clears that field and opens it for typing.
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

class OtherOptionItemClickListener implements AdapterView.OnItemClickListener{

    final PostCustomizedSourcingRequestActivity activity;

    OtherOptionItemClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        VdsAgent.onItemClick(this, adapterView, view, i, l);
        PopupHelper.getInstance().dismiss();
        // Matched by visible text against the localized "other" string, so an item whose toString
        // differs is treated as a fixed option.
        if (activity.getString(R.string.mic_rfq_other).equals(adapterView.getAdapter().getItem(i).toString())) {
            activity.paymentTermsEdit.setText("");
            // Making the field focusable in both modes must come before requestFocus, since
            // requestFocus does nothing on a view that cannot take focus; then the keyboard is
            // toggled.
            activity.paymentTermsEdit.setFocusable(true);
            activity.paymentTermsEdit.setFocusableInTouchMode(true);
            activity.paymentTermsEdit.requestFocus();
            activity.toggleKeyboard();
        } else {
            activity.paymentTermsEdit.setText(adapterView.getAdapter().getItem(i).toString());
            // Turning focus off keeps the keyboard from editing the chosen option text, so the
            // field acts as a display of the selection.
            activity.paymentTermsEdit.setFocusable(false);
            activity.paymentTermsEdit.setFocusableInTouchMode(false);
        }
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
