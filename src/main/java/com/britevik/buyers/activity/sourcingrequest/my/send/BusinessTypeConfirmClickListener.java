/*
 * Confirms the business-type popup. It joins the labels of every checked row into a
 * comma-separated string, shows that string in the activity's business type field and removes the
 * popup from the root layout. The confirm button's parent must hold the ListView as its first
 * child together with the free-text field for the "other" choice.
 */
package com.britevik.buyers.activity.sourcingrequest.my.send;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;
import com.britevik.buyers.activity.event.IntentKeys;
import com.britevik.buyers.activity.message.SessionManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BusinessTypeConfirmClickListener implements View.OnClickListener {
    final PostCustomizedSourcingRequestActivity activity;

    BusinessTypeConfirmClickListener(PostCustomizedSourcingRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        SessionManager.getInstance().hideSoftInput(activity);
        String businessTypeValue = "";
        LinearLayout p = (LinearLayout) v.getParent();
        boolean hasOther = false;
        // Depends on the ListView being the first child of the button's parent; with any other
        // child order this cast fails.
        ListView list = (ListView) p.getChildAt(0);
        // Visits the row views the ListView currently holds and reads each label from the adapter
        // at the same index.
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox checkoutBox = (CheckBox) list.getChildAt(i).findViewById(R.id.mic_rfq_checkbox);
            if (checkoutBox != null && checkoutBox.isChecked()) {
                // The row whose label equals the localized "other" string is not added itself; it
                // only lets the free-text entry below be used.
                if (list.getAdapter().getItem(i).toString().equals(activity.getString(R.string.mic_rfq_other))) {
                    hasOther = true;
                } else {
                    businessTypeValue += list.getAdapter().getItem(i).toString() + ",";
                }
            }
        }

        if (hasOther) {
            EditText otherType = (EditText) p.findViewById(R.id.mic_rfq_business_type_edit);
            // Whitespace-only text adds nothing. Non-blank text is appended untrimmed and is also
            // added to IntentKeys.selectedBusinessTypes.
            if (!"".equals(otherType.getText().toString().trim())) {
                businessTypeValue += otherType.getText().toString() + ",";
                IntentKeys.selectedBusinessTypes.add(otherType.getText().toString());
            }
        }

        // Removes the trailing comma, e.g. "Trading,Agent," becomes "Trading,Agent". An empty
        // result stays empty, so nothing checked clears the field.
        if (!"".equals(businessTypeValue)) {
            businessTypeValue = businessTypeValue.substring(0, businessTypeValue.lastIndexOf(","));
        }
        activity.businessTypeView.setText(businessTypeValue);
        activity.rootLayout.removeView(activity.popupLayout);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
