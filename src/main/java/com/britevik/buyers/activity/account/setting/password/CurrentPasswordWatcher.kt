/*
 * Runs after each edit of the current-password field. It flags the fragment's input as dirty,
 * re-enables submit and removes the field's error, so a message left by the focus listener or
 * presenter does not stay on edited text. The before and on-change callbacks are empty.
 */
package com.britevik.buyers.activity.account.setting.password

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class CurrentPasswordWatcher internal constructor(private val fragment: ChangePasswordFragment) : TextWatcher {

    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.isInputDirty = true

        // Submit is re-enabled on any edit, even while other fields still show errors.
        fragment.submitButton.isEnabled = true
        fragment.currentPasswordLayout.error = null
        fragment.currentPasswordLayout.isErrorEnabled = false

        // The clear button is shown only while currentPassword is non-empty.
        if (fragment.currentPassword.isNotEmpty()) {
            fragment.clearCurrentButton.visibility = View.VISIBLE
        } else {
            fragment.clearCurrentButton.visibility = View.GONE
        }
    }
}
