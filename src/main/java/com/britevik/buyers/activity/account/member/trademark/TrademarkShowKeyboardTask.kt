/*
 * Opens the keyboard on the trademark field, packaged as a Runnable so it can be posted.
 */
package com.britevik.buyers.activity.account.member.trademark

import com.britevik.buyers.activity.customerservice.InputUtils

/**
 * 显示键盘
 */
class TrademarkShowKeyboardTask(private val fragment: TrademarkFragment) : Runnable {
    override fun run() {
        InputUtils.showKeyboard(fragment.context, fragment.inputLayout.editText)
    }

}
