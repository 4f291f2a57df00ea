/*
 * Clears the country-code layout's error after each edit, so a message set by the focus listener
 * or by submit goes away once the user types. It then refreshes and enables submission.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.text.Editable
import android.text.TextWatcher

class CountryCodeWatcher(var view: EditTelephoneFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        view.updateSubmitState()
        view.countryCodeLayout.error = null
        view.countryCodeLayout.isErrorEnabled = false
        view.setSubmitEnabled(true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
