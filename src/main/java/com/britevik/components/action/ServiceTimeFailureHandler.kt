package com.britevik.components.action

import com.zennoza.tm.tminner.util.StringCallback

/**
 * A failed server-time query still answers the caller, with an empty token.
 */
internal class ServiceTimeFailureHandler(private val tmCallback: StringCallback) : (String?, String?) -> Unit {
    override fun invoke(p1: String?, p2: String?) {
        onError(p1, p2)
    }

    fun onError(code: String?, msg: String?) {
        tmCallback.onResult("")
    }
}
