/*
 * Token request failure: replies to tmCallback with an empty string and ignores code and msg.
 */
package com.britevik.components.action

import com.zennoza.tm.tminner.util.StringCallback

internal class TokenFailureHandler(private val tmCallback: StringCallback) : (String?, String?) -> Unit {
    override fun invoke(code: String?, msg: String?) {
        onError(code, msg)
    }

    fun onError(code: String?, msg: String?) {
        tmCallback.onResult("")
    }
}
