/*
 * Looks up a Country by key with CountryDBManager on a background thread, then gives it to the
 * presenter's view on the main thread. EditAddressPresenter.loadCountry starts it with the key as
 * the only parameter.
 */
package com.britevik.buyers.activity.account.member.address

import android.os.AsyncTask
import com.britevik.buyers.activity.country.CountryDBManager
import com.britevik.components.module.db.Country

class CountryLoadTask(private val presenter: EditAddressPresenter) : AsyncTask<String, Any, Country>() {
    override fun doInBackground(vararg params: String): Country {
        // This cast expects the presenter's view to be an EditAddressFragment, because the lookup
        // needs its Context.
        val context = (presenter.mView as EditAddressFragment).context
        return CountryDBManager.getCountryByKey(context, params[0])
    }

    override fun onPostExecute(result: Country?) {
        super.onPostExecute(result)
        // The view is updated only when a Country came back.
        result?.let {
            presenter.mView.showCountry(it)
        }
    }
}
