/*
 * Passes the token from a TokenResponse with content to tmCallback. Any other result, or null
 * content, replies with an empty string.
 */
package com.britevik.components.action

import com.zennoza.tm.tminner.util.StringCallback
import com.britevik.tm.module.TokenResponse

internal class TokenSuccessHandler(private val tmCallback: StringCallback) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is TokenResponse) {
            val content = result.content
            if (content != null) {
                tmCallback.onResult(content.token)
                return
            }
        }
        tmCallback.onResult("")
    }
}
