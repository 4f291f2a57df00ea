/*
 * Click handler for SearchHistoryFragment2's clear-all button. It asks that fragment to show its
 * clear-all dialog, with the VdsAgent and SensorsDataAutoTrackHelper tracking calls around that.
 * The field named presenter holds the fragment.
 */
package com.britevik.buyers.activity.search.history;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CompanyClearAllClickListener implements View.OnClickListener
{
    final SearchHistoryFragment2 presenter;

    CompanyClearAllClickListener(SearchHistoryFragment2 presenter)
    {
        this.presenter = presenter;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick( View v )
    {
        VdsAgent.onClick(this, v);
        presenter.showClearAllDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
