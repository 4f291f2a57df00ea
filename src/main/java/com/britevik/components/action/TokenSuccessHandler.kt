package com.britevik.components.action

import com.zennoza.tm.tminner.util.StringCallback
import com.britevik.tm.module.TokenResponse

internal class TokenSuccessHandler(private val tmCallback: StringCallback) : (Any?) -> Unit {
    /**
     * Only a TokenResponse with content yields a token; everything else reports an empty string.
     */
    override fun invoke(p1: Any?) {
        if (p1 is TokenResponse) {
            val content = p1.content
            if (content != null) {
                tmCallback.onResult(content.token)
                return
            }
        }
        tmCallback.onResult("")
    }
}
