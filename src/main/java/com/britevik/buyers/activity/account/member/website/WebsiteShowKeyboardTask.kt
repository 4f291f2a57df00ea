/*
 * Opens the keyboard on the website field, as a Runnable that can be posted.
 */
package com.britevik.buyers.activity.account.member.website

import com.britevik.buyers.activity.customerservice.InputUtils

/**
 * 显示键盘
 */
class WebsiteShowKeyboardTask(private val fragment: WebsiteFragment) : Runnable {
    override fun run() {
        InputUtils.showKeyboard(fragment.context, fragment.inputLayout.editText)
    }

}
