/*
 * Runnable that opens the soft keyboard on the street field's EditText, so the call can be posted
 * to run later.
 */
package com.britevik.buyers.activity.account.member.address

import com.britevik.buyers.activity.customerservice.InputUtils

class ShowKeyboardRunnable(private val view: EditAddressFragment) : Runnable {
    override fun run() {
        InputUtils.showSoftInput(view.context, view.streetLayout.editText)
    }

}
