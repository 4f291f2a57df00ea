/*
 * When run, opens the soft keyboard on the fragment's company-name text field.
 */
package com.britevik.buyers.activity.account.member.company

import com.britevik.buyers.activity.customerservice.InputUtils

internal class ShowKeyboardRunnable(private val fragment: EditCompanyNameFragment) : Runnable {

    override fun run() {
        InputUtils.showSoftInput(fragment.context, fragment.editText.editText)
    }
}
