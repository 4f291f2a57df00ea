/*
 * Focus listener for the register-with-accredit activity that asks it to check the company name
 * when the company-name field loses focus. Gaining focus, and focus changes on any other view,
 * trigger no check.
 */
package com.britevik.buyers.activity.account.login;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;

class CompanyNameFocusListener implements View.OnFocusChangeListener {

    final RegisterWithAccreditActivity activity;

    CompanyNameFocusListener(RegisterWithAccreditActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus change goes to the analytics agent first, before the id and focus tests.
        VdsAgent.onFocusChange(this, v, hasFocus);
        if (v.getId() == R.id.register_company_name_edittext && !hasFocus) {
            activity.isCompanyNameValid();
        }
    }
}
