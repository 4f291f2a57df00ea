/*
 * Success callback for loginVisitor's server-time request. It requests a visitor token from the
 * server time content, sending success to TokenReceiver and errors to LoginErrorHandler.
 */
package com.britevik.components.action

import android.content.Context
import com.britevik.business.modle.response.ServiceTime
import com.britevik.components.api.ApiCallbacks
import com.britevik.tm.api.TmManager
import com.britevik.tm.module.TokenResponse
import kotlin.jvm.internal.Ref

/**
 * loginRef and context are read later through this object by LoginResultConsumer and
 * LoginErrorHandler.
 */
internal class ServiceTimeLoginHandler(val loginRef: Ref.ObjectRef<() -> Unit>, val context: Context) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is ServiceTime) {
            TmManager.getVisitorToken(result.content, ApiCallbacks<TokenResponse>(
                    success = TokenReceiver(this),
                    error = LoginErrorHandler(this)
            ))
        }
    }
}
