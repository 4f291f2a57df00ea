/*
 * Loads the "United_States" country record from CountryDatabase on a background thread, using the
 * presenter's activity as context, then on the UI thread passes a non-null result to the
 * presenter's view.
 */
package com.britevik.buyers.activity.account.login;

import android.os.AsyncTask;

import com.britevik.buyers.activity.country.CountryDatabase;
import com.britevik.components.module.db.Country;

class DefaultCountryTask2 extends AsyncTask<Object, Object, Country> {
    final LoginPresenter presenter;

    DefaultCountryTask2(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onPostExecute(Country country) {
        if (country != null) {
            presenter.view.showCountry(country);
        }
    }

    @Override
    protected Country doInBackground(Object... params) {
        return CountryDatabase.getCountryByValue(presenter.getActivity(), "United_States");
    }
}
