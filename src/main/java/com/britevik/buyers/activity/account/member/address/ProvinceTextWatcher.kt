/*
 * After each edit to the province field it marks the address as changed, clears and disables the
 * province error, and enables the save button; the other two callbacks do nothing.
 */
package com.britevik.buyers.activity.account.member.address

import android.text.Editable
import android.text.TextWatcher

class ProvinceTextWatcher(private val view: EditAddressFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        view.addressChanged = true
        view.provinceLayout.error = null
        // Turning error display off lets the layout drop the space it kept for the message.
        view.provinceLayout.isErrorEnabled = false
        view.saveButton.isEnabled = true
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
