/*
 * Runnable posted by onViewCreated that asks InputUtils to open the soft keyboard for the name
 * field.
 */
package com.britevik.buyers.activity.account.member.name

import com.britevik.buyers.activity.customerservice.InputUtils

class ShowKeyboardRunnable(private val fragment: EditNameFragment) : Runnable {

    override fun run() {
        InputUtils.showSoftKeyboard(
            fragment.context,
            fragment.mFullName.editText
        )
    }

}
