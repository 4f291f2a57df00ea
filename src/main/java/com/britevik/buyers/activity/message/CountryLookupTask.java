/*
 * Looks up a Country record for a key in the local database on a background thread. On the main
 * thread, it then stores a found result and the current time into the owning CountryLocator.
 */
package com.britevik.buyers.activity.message;

import android.app.Activity;
import android.os.AsyncTask;

import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.components.module.db.Country;

class CountryLookupTask extends AsyncTask<Object, Object, Country> {
    final CountryLocator owner;
    final Activity activity;
    final String countryKey;

    CountryLookupTask(CountryLocator owner, Activity activity, String countryKey) {
        this.owner = owner;
        this.activity = activity;
        this.countryKey = countryKey;
    }

    @Override
    protected Country doInBackground(Object... params) {
        return CountryDatabase.getCountryByValue(this.activity, this.countryKey);
    }

    @Override
    protected void onPostExecute(Country country) {
        // A null lookup leaves the earlier country and time as they were, so the next refresh
        // tries again.
        if (country != null) {
            this.owner.country = country;
            this.owner.lastUpdateTime = System.currentTimeMillis();
        }
    }
}
