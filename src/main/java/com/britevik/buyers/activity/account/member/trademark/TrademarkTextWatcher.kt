/*
 * Resets the trademark form's error state after each edit.
 */
package com.britevik.buyers.activity.account.member.trademark

import android.text.Editable
import android.text.TextWatcher

class TrademarkTextWatcher(val fragment: TrademarkFragment) : TextWatcher {
    /**
     * Clears any shown error, enables submit again even for empty text, and marks the fragment's
     * input as changed.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.inputLayout.error = null
        fragment.inputLayout.isErrorEnabled = false
        fragment.submitButton.isEnabled = true
        fragment.isInputChanged = true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
