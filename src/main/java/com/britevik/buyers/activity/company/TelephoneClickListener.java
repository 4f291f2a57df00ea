/*
 * Click handler for the telephone field. It opens the phone dialer with the company's telephone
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

class TelephoneClickListener implements View.OnClickListener {

    final CompanyInfoFragment fragment;

    TelephoneClickListener(CompanyInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @Instrumented
    @SensorsDataInstrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        //makeCall
        if (!TextUtils.isEmpty(fragment.company.telephone)) {
            // A "+" is always put in front, so a stored "123" becomes "tel:+123". ACTION_DIAL only
            // fills in the number and leaves placing the call to the user.
            Intent intent = new Intent(Intent.ACTION_DIAL,
                    Uri.parse(String.format("tel:+%s", fragment.company.telephone)));
            fragment.startActivity(intent);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
