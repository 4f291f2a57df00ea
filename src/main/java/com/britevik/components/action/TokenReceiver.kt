/*
 * Success callback for the visitor token in loginVisitor's chain. If the token content is present,
 * it waits one second, logs the SDK in with the token, and passes the result to
 * LoginResultConsumer. Otherwise it closes the loading dialog.
 */
package com.britevik.components.action

import com.britevik.tm.module.TokenResponse
import com.britevik.widget.dialog.LoadingDialog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class TokenReceiver(val owner: ServiceTimeLoginHandler) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is TokenResponse && result.content != null) {
            // The timer runs on the io scheduler and delivers on the main thread, where the login
            // call starts.
            Observable.timer(1, TimeUnit.SECONDS).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(UserInfoFetcher(result))
                    .subscribe(LoginResultConsumer(this))
        } else {
            LoadingDialog.getInstance().dismiss()
        }
    }
}
