package com.britevik.components.action

import com.britevik.tm.module.TokenResponse
import com.britevik.widget.dialog.LoadingDialog
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

internal class TokenReceiver(val owner: ServiceTimeLoginHandler) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 is TokenResponse && p1.content != null) {
            // No dismiss here, because LoginResultConsumer closes the loading dialog after login.
            Observable.p(1, TimeUnit.SECONDS).c(io.reactivex.schedulers.Schedulers.b()).a(io.reactivex.android.schedulers.AndroidSchedulers.a())
                    .j(UserInfoFetcher(p1))
                    .j(LoginResultConsumer(this))
        } else {
            // No usable token, so only the loading dialog is closed.
            LoadingDialog.getInstance().dismiss()
        }
    }
}
