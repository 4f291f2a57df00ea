package com.britevik.buyers.activity.mail.profile;

import android.os.Handler;
import android.os.Message;

import com.britevik.common.log.StringUtils2;
import com.britevik.components.module.db.Country;

/**
 * Receives a Country from CountryLookupTask and prefills the country-code field with that country's
 * dialling code.
 */
class CountryTelHandler extends Handler {
    final VisitorRegisterActivity activity;

    CountryTelHandler(VisitorRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);

        if (msg == null || msg.obj == null) {
            return;
        }

        Country country = (Country) msg.obj;

        // Only an empty (after trim) country-code field is filled, so a number the user typed is
        // never overwritten.
        if (StringUtils2.isEmpty(activity.countryCodeInput.getText().toString().trim())) {
            activity.countryCodeInput.setText(country.getCountryTelNum());
        }
    }
}
