/*
 * Event listener that ignores every callback; PelmeLixManager uses it by default.
 */
package com.britevik.tm

import com.zennoza.tm.tminner.util.EventListener
import com.zennoza.tm.tminner.util.StringCallback

internal object EmptyListener : EventListener {

    override fun onEvent(callBack: StringCallback) {
    }

}
