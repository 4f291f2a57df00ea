/*
 * Click handler for the product history clear-all button. It asks SearchHistoryFragment to build
 * its clear-all confirmation dialog, with the VdsAgent and SensorsDataAutoTrackHelper tracking
 * calls around that.
 */
package com.britevik.buyers.activity.search.history;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ClearAllClickListener implements View.OnClickListener
{

    final SearchHistoryFragment fragment;

    ClearAllClickListener( SearchHistoryFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick( View v )
    {
        VdsAgent.onClick(this, v);
        fragment.showClearAllDialog();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
