/*
 * Click handler for the website field. It opens the company homepage through ActionLauncher using
 * the fragment's context, between the GrowingIO and Sensors Data click hooks.
 */
package com.britevik.buyers.activity.company;

import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.components.action.ActionLauncher;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class HomepageClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    HomepageClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        //website
        if (!TextUtils.isEmpty(fragment.company.homepage)) {
            ActionLauncher.openWebPage(fragment.getContext(), fragment.company.homepage);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
