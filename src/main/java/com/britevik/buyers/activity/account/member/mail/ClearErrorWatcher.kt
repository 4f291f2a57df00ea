/*
 * Resets the email form after each edit: it re-enables submit, marks the input as changed and
 * clears any error shown on the input layout. The other two callbacks do nothing.
 */
package com.britevik.buyers.activity.account.member.mail

import android.text.Editable
import android.text.TextWatcher

class ClearErrorWatcher(
    private val owner: EditMailFragment
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        owner.submitButton.isEnabled = true
        owner.inputChanged = true
        owner.inputLayout.error = null
        owner.inputLayout.isErrorEnabled = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
