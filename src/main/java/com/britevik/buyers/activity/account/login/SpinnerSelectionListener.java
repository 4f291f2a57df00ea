/*
 * Stores the gender spinner's selected position as a string tag on the spinner, so position 2
 * becomes "2" and the choice can be read back from the view.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    final RegisterActivity activity;

    SpinnerSelectionListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemSelected(this, parent, view, position, id);
        // The tag is replaced on every selection, so it always holds the latest position.
        activity.genderSpinner.setTag(Integer.toString(position));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * When the selection is cleared, the last tag stays in place.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
