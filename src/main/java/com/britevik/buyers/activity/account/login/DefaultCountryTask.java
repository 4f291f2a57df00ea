/*
 * Background task that looks up the country stored under the value "United_States" in the country
 * database. On the main thread it then shows that country on the register view if one was found,
 * and starts a location request with the presenter's load callback.
 */
package com.britevik.buyers.activity.account.login;

import android.os.AsyncTask;

import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.buyers.activity.network.MemberApi;
import com.britevik.components.module.db.Country;

class DefaultCountryTask extends AsyncTask<Object, Object, Country> {

    final RegisterPresenter presenter;

    DefaultCountryTask(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected Country doInBackground(Object... objects) {
        // The presenter's view must be a RegisterActivity here, or the cast throws
        // ClassCastException.
        return CountryDatabase.getCountryByValue((RegisterActivity) presenter.view, "United_States");
    }

    @Override
    protected void onPostExecute(Country result) {
        if (result != null) {
            presenter.view.showCountry(result);
        }
        // This runs whether or not a country was found, so the location request always follows the
        // lookup.
        MemberApi.requestLocation(presenter.loadCallback);
    }

}
