/*
 * Click handler for one banner item. It reports the click with the item's ads type, target type
 * and target, then opens the item's special content through ActionLauncher. Two instrumentation
 * hooks are called, one before and one after this handling.
 */
package com.britevik.buyers.activity.home.adapter;

import android.content.Context;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.components.action.ActionLauncher;
import com.britevik.components.module.specail.SpecialContent;
import com.britevik.widget.common.analytics.AnalyticsTracker;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BannerClickListener implements View.OnClickListener {
    final SpecialBannerViewFactory factory;
    final SpecialContent content;
    final Context context;

    BannerClickListener(SpecialBannerViewFactory factory, SpecialContent content, Context context) {
        this.factory = factory;
        this.content = content;
        this.context = context;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The VdsAgent hook runs first and the SensorsData hook runs last, wrapping the app's own
        // click handling.
        VdsAgent.onClick(this, v);
        AnalyticsTracker.INSTANCE.trackEvent("20001", "T0037", content.adsType, "T0034", content.targetType, "T0007", content.target);
        ActionLauncher.openSpecialWithAnalysis(context, content, true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
