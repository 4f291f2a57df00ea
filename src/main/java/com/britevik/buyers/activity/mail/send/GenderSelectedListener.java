/*
 * Turns a spinner selection into a gender value and stores it as the spinner's tag. The position
 * is mapped to a display name from UserGenderType's name list, and that name is then mapped to its
 * value.
 */
package com.britevik.buyers.activity.mail.send;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.widget.common.module.UserGenderType;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class GenderSelectedListener implements AdapterView.OnItemSelectedListener {
    final SendMailFragment fragment;

    GenderSelectedListener(SendMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemSelected(this, parent, view, position, id);
        // position indexes UserGenderType's name list directly, so the spinner's entries must be
        // in the same order as getNameList.
        fragment.genderSpinner.setTag(UserGenderType.Companion.getValueByShowName(parent.getContext(), UserGenderType.Companion.getNameList().get(position)));
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    /**
     * Empty, so the tag keeps whatever value was last selected.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
