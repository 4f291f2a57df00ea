/*
 * Shows the soft keyboard for the text field of the fragment's input layout when run.
 */
package com.britevik.buyers.activity.account.member.mail

import com.britevik.buyers.activity.customerservice.InputUtils

class ShowKeyboardRunnable(
    private val owner: EditMailFragment
) : Runnable {

    override fun run() {
        InputUtils.showSoftInput(owner.context, owner.inputLayout.editText)
    }
}
