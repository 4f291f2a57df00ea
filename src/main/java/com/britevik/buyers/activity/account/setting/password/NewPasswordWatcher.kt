/*
 * After each edit of the new-password field, marks the fragment's input dirty, re-enables submit
 * and removes the field's error, so the next focus loss or submit decides anew. The before and
 * on-change callbacks do nothing.
 */
package com.britevik.buyers.activity.account.setting.password

import android.text.Editable
import android.text.TextWatcher
import android.view.View

class NewPasswordWatcher internal constructor(private val fragment: ChangePasswordFragment) : TextWatcher {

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

        fragment.submitButton.isEnabled = true
        fragment.newPasswordLayout.error = null
        fragment.newPasswordLayout.isErrorEnabled = false

        // Visibility follows fragment.newPassword, so emptying the field hides the clear button.
        if (fragment.newPassword.isNotEmpty()) {
            fragment.clearNewButton.visibility = View.VISIBLE
        } else {
            fragment.clearNewButton.visibility = View.GONE
        }
    }
}
