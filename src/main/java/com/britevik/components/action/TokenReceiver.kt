package com.britevik.components.action

import com.britevik.tm.module.TokenResponse
import com.britevik.widget.dialog.LoadingDialog
import i.b.C
import java.util.concurrent.TimeUnit

internal class TokenReceiver(val owner: ServiceTimeLoginHandler) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        if (p1 is TokenResponse && p1.content != null) {
            // No dismiss here, because LoginResultConsumer closes the loading dialog after login.
            C.p(1, TimeUnit.SECONDS).c(i.b.m.b_2.b()).a(i.b.a.b.b_2.a())
                    .j(UserInfoFetcher(p1))
                    .j(LoginResultConsumer(this))
        } else {
            // No usable token, so only the loading dialog is closed.
            LoadingDialog.getInstance().dismiss()
        }
    }
}
