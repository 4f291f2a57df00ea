/*
 * On every edit of the name field, marks the form as changed, enables save and clears any error
 * shown by showNameError.
 */
package com.britevik.buyers.activity.account.member.name

import android.text.Editable
import android.text.TextWatcher

class NameTextWatcher(private val fragment: EditNameFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        fragment.mSave.isEnabled = true
        fragment.mIsChanged = true

        fragment.mFullName.error = null
        // Turning the error off as well removes the space the error text took up.
        fragment.mFullName.isErrorEnabled = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
