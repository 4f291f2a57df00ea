/*
 * Forwards a click to YouMayLikeFragment.onContactClick between the two tracking calls. The
 * fragment attaches this listener to its chat button, and onContactClick opens the host activity's
 * chat action.
 */
package com.britevik.buyers.activity.company.free.youmaylike;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ShowContactClickListener implements View.OnClickListener {
    final YouMayLikeFragment owner;

    ShowContactClickListener(final YouMayLikeFragment owner) {
        this.owner = owner;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        owner.onContactClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
