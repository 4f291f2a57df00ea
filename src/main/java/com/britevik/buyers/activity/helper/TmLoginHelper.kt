package com.britevik.buyers.activity.helper

import com.zennoza.tm.tminner.mtcore.MTSDKCore

/**
 * Readies the chat SDK for a login: its service binding is checked, and bound again when it was lost.
 */
object TmLoginHelper {

    @JvmStatic
    fun prepare() {
        MTSDKCore.getDefault().checkAlive()
    }
}
