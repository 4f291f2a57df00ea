/*
 * Clears the number field's error as soon as its text changes, then refreshes and enables
 * submission. Unlike the other two watchers, it clears the error before the refresh.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.text.Editable
import android.text.TextWatcher

class NumberWatcher(var view: EditTelephoneFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        view.numberLayout.error = null
        view.numberLayout.isErrorEnabled = false
        view.updateSubmitState()
        view.setSubmitEnabled(true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
