/*
 * Item click handler for a popup list. It closes the popup, copies the chosen item's text into the
 * activity's genderText view and stores the chosen position as a string tag.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.message.PopupHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CountrySelectListener implements AdapterView.OnItemClickListener {
    final UserBaseActivity activity;

    CountrySelectListener(UserBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        PopupHelper.getInstance().dismiss();
        activity.genderText.setText(parent.getAdapter().getItem(position).toString());
        // The tag holds the position as a String, not an Integer. For example, picking the third
        // row stores "2", so code reading the tag gets text back.
        activity.genderText.setTag(Integer.toString(position));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
