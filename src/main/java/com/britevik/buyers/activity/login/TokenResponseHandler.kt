package com.britevik.buyers.activity.login

import com.britevik.tm.module.TokenResponse
import i.b.C
import java.util.concurrent.TimeUnit

internal object TokenResponseHandler : (Any?) -> Unit {
    override fun invoke(tokenResponse: Any?) {
        // Only a token response with content starts the token login
        if (tokenResponse is TokenResponse && tokenResponse.content != null) {
            C.p(1, TimeUnit.SECONDS)
                    .c(i.b.m.b_2.b())
                    .a(i.b.a.b.b_2.a())
                    .j(TokenLoginMapper(tokenResponse))
                    .j(LoginCodeLogger)
        }
    }
}
