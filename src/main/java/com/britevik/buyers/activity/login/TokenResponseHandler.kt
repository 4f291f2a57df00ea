/*
 * Serves as the success callback of the token request. After a one-second delay, a response with
 * content becomes a token login whose code is logged, and an error from that login prints its
 * stack trace.
 */
package com.britevik.buyers.activity.login

import com.britevik.tm.module.TokenResponse
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal object TokenResponseHandler : (Any?) -> Unit {
    override fun invoke(tokenResponse: Any?) {
        // Only a token response with content starts the token login
        if (tokenResponse is TokenResponse && tokenResponse.content != null) {
            // The timer is subscribed on the io scheduler, but because of observeOn the flatMap
            // and the logging run on the main thread.
            Observable.timer(1, TimeUnit.SECONDS)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(TokenLoginMapper(tokenResponse))
                    .subscribe(LoginCodeLogger, io.reactivex.functions.Consumer<Throwable> { it.printStackTrace() })
        }
    }
}
