/*
 * Looks up a Country in the local country database on a background thread, using the countryKey
 * from a location response. On the UI thread it hands a found country to the register view, and a
 * null result leaves the view unchanged.
 */
package com.britevik.buyers.activity.account.login;

import android.os.AsyncTask;

import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.buyers.activity.module.CurrentLocationResponce;
import com.britevik.components.module.db.Country;

class CountryLookupTask extends AsyncTask<Object, Object, Country> {
    final LocationResponseCallback callback;
    final CurrentLocationResponce locationResponse;

    CountryLookupTask(LocationResponseCallback callback, CurrentLocationResponce locationResponse) {
        this.callback = callback;
        this.locationResponse = locationResponse;
    }

    @Override
    protected void onPostExecute(Country country) {
        if (country != null) {
            callback.presenter.view.showCountry(country);
        }
    }

    @Override
    protected Country doInBackground(Object... params) {
        // The register view is cast to RegisterActivity to serve as the database context, so any
        // other view implementation would throw ClassCastException here.
        return CountryDatabase.getCountryByValue((RegisterActivity) callback.presenter.view, locationResponse.content.countryKey);
    }
}
