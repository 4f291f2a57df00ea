package com.britevik.buyers.activity.login

import com.britevik.tm.module.TokenResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal object TokenResponseHandler : (Any?) -> Unit {
    override fun invoke(tokenResponse: Any?) {
        // Only a token response with content starts the token login
        if (tokenResponse is TokenResponse && tokenResponse.content != null) {
            Observable.p(1, TimeUnit.SECONDS)
                    .c(io.reactivex.schedulers.Schedulers.b())
                    .a(io.reactivex.android.schedulers.AndroidSchedulers.a())
                    .j(TokenLoginMapper(tokenResponse))
                    .j(LoginCodeLogger)
        }
    }
}
