package com.britevik.components.action

import com.zennoza.tm.tminner.util.StringCallback

internal class TokenFailureHandler(private val tmCallback: StringCallback) : (String?, String?) -> Unit {
    override fun invoke(p1: String?, p2: String?) {
        onError(p1, p2)
    }

    /**
     * Errors are not passed on; the caller always receives an empty token.
     */
    fun onError(code: String?, msg: String?) {
        tmCallback.onResult("")
    }
}
