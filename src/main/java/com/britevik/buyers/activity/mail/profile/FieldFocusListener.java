/*
 * Validates register form fields when they lose focus by mapping each known field id to one of the
 * activity's check methods. Gaining focus never runs a check. The area-code field is checked only
 * while it is shown. When the associate email field's format passes isAssociateEmailValid,
 * checkAssociateEmail also runs. The early returns and the breaks both end the method, so a failed
 * check has no further effect here.
 */
package com.britevik.buyers.activity.mail.profile;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.britevik.buyers.activity.R;

class FieldFocusListener implements View.OnFocusChangeListener {
    final VisitorRegisterActivity activity;

    FieldFocusListener(VisitorRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    @Instrumented
    public void onFocusChange(View v, boolean hasFocus) {
        // The focus change is reported to the analytics agent before any check runs.
        VdsAgent.onFocusChange(this, v, hasFocus);
        switch (v.getId()) {
            case R.id.register_fullname_input:
                if (!hasFocus) {
                    if (!activity.checkFullName()) {
                        return;
                    }
                }
                break;

            case R.id.register_companyname_input:
                if (!hasFocus && !activity.checkCompany()) {
                    return;
                }
                break;

            case R.id.register_countrycode_input:
                if (!hasFocus && !activity.checkCountryCode()) {
                    return;
                }
                break;

            case R.id.register_areacode_input:
                // A hidden area-code field is not checked when it loses focus.
                if (!hasFocus && activity.areaCodeInput.isShown()) {
                    if (!activity.checkAreaCode()) {
                        return;
                    }
                }
                break;
            case R.id.register_number_input:
                if (!hasFocus && !activity.checkNumber()) {
                    return;
                }
                break;
            case R.id.associate_email_input:
                if (!hasFocus) {
                    if (!activity.isAssociateEmailValid()) {
                        return;
                    }
                    // This call is made only after the local format check has passed.
                    activity.checkAssociateEmail();
                }
                break;
            default:
                break;
        }
    }
}
