/*
 * Opens the soft keyboard on the country-code field. It is packaged as a Runnable so a caller can
 * post or schedule it.
 */
package com.britevik.buyers.activity.account.member.telephone

import com.britevik.buyers.activity.customerservice.InputUtils

internal class KeyboardRunnable(private val view: EditTelephoneFragment) : Runnable {
    override fun run() {
        InputUtils.showSoftInput(view.context, view.countryCodeLayout.editText)
    }

}
