/*
 * Looks up a Country by key through CountryDBManager on a background thread, then on the main
 * thread stores it in the given CountryLocator with the current time as its cache stamp.
 */
package com.britevik.components.share;

import android.app.Activity;
import android.os.AsyncTask;

import com.britevik.components.db.CountryDBManager;
import com.britevik.components.module.db.Country;

class CountryLoadTask extends AsyncTask<Object, Object, Country> {

    final CountryLocator locator;
    final Activity activity;
    final String countryKey;

    CountryLoadTask(CountryLocator locator, Activity activity, String countryKey) {
        this.locator = locator;
        this.activity = activity;
        this.countryKey = countryKey;
    }


    @Override
    protected void onPostExecute(Country country) {
        // A null lookup result leaves the previous country and timestamp in place, so the next
        // refresh tries again.
        if (country != null) {
            locator.country = country;
            locator.cachedTime = System.currentTimeMillis();
        }
    }

    @Override
    protected Country doInBackground(Object... objects) {
        return CountryDBManager.getCountryByKey(activity, countryKey);
    }
}
