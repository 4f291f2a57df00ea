/*
 * Forwards list item taps to the fragment's presenter, with the two analytics agents' click hooks
 * called before and after.
 */
package com.britevik.buyers.activity.search.result.companyproduct;

import android.view.View;
import android.widget.AdapterView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CompanyItemClickListener implements AdapterView.OnItemClickListener {

    final SupplierSearchFragment fragment;

    CompanyItemClickListener(SupplierSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        VdsAgent.onItemClick(this, parent, view, position, id);
        // The position counts any header views added to the list, such as the fragment's
        // result-count header, so it is not a direct index into the company list.
        fragment.presenter.onItemClick(parent, view, position, id);
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }
}
