/*
 * Forwards a tap on a CategorySearchHeaderView to that view's listener as a keyword search. The
 * listener and keyword fields are read when the tap happens, not when this object is built.
 */
package com.britevik.buyers.activity.search.category;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SearchHeaderClickListener implements View.OnClickListener {
    final CategorySearchHeaderView headerView;

    SearchHeaderClickListener(CategorySearchHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // With no listener set, the tap is only reported to the analytics helpers and does nothing
        // else.
        if (headerView.listener != null) {
            headerView.listener.onKeywordSearch(headerView.keyword);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
