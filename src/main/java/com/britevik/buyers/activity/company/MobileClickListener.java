/*
 * Click handler for the mobile number field. It opens the phone dialer with the company's mobile
 * number, between the GrowingIO and Sensors Data click hooks.
 */
package com.britevik.buyers.activity.company;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MobileClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    MobileClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // An empty or null number skips the dialer, but the click is still tracked.
        if (!TextUtils.isEmpty(fragment.company.mobile)) {
            // A "+" is always put in front, so a stored "123" becomes "tel:+123". A number already
            // stored with a plus would become "tel:++123". ACTION_DIAL only fills in the dialer
            // and does not place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(String.format("tel:+%s", fragment.company.mobile)));
            fragment.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
