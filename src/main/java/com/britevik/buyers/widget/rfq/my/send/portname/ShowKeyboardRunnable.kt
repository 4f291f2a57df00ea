/*
 * Opens the keyboard for the keyword field. The fragment posts it from onViewCreated.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import com.britevik.widget.common.util.KeyboardUtil

class ShowKeyboardRunnable(private val fragment: PortNameSearchFragment): Runnable {
    override fun run() {
        KeyboardUtil.showKeyboard(fragment.context, fragment.keyword)
    }
}
