package com.britevik.buyers.activity.mail.profile;

import android.os.Message;

import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.components.module.db.Country;

/**
 * Country code lookup task
 */
class CountryLookupTask implements Runnable {
    final VisitorRegisterActivity activity;
    final String countryKey;

    CountryLookupTask(VisitorRegisterActivity activity, String countryKey) {
        this.activity = activity;
        this.countryKey = countryKey;
    }

    /**
     * Looks up the country for countryKey and posts it to activity.handler. A key with no match
     * sends no message, so the country-code field stays unchanged.
     */
    @Override
    public void run() {
        final Country country = CountryDatabase.getCountryByValue(activity, countryKey);
        if (country != null) {
            Message msg = activity.handler.obtainMessage();
            msg.obj = country;
            activity.handler.sendMessage(msg);
        }
    }
}
