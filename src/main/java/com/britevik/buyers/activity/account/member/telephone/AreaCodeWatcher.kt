/*
 * After every edit to the area code, clears the error on its layout so an old validation message
 * disappears. It then asks the fragment to refresh and enable submission.
 */
package com.britevik.buyers.activity.account.member.telephone

import android.text.Editable
import android.text.TextWatcher

class AreaCodeWatcher(var view: EditTelephoneFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {

        view.updateSubmitState()
        view.areaCodeLayout.error = null
        view.areaCodeLayout.isErrorEnabled = false
        view.setSubmitEnabled(true)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
