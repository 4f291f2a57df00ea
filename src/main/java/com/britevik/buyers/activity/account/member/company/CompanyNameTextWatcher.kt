/*
 * After each edit it clears any error on the company-name field, enables the save button and sets
 * the fragment's showKeyboard flag; the other two callbacks do nothing.
 */
package com.britevik.buyers.activity.account.member.company

import android.text.Editable
import android.text.TextWatcher

class CompanyNameTextWatcher(private val fragment: EditCompanyNameFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.editText.error = null
        fragment.editText.isErrorEnabled = false
        fragment.save.isEnabled = true
        fragment.showKeyboard = true
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }
}
