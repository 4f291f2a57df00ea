/*
 * Starts a background login from either a name and password or a company, operator and session
 * triple. Whichever set is incomplete is filled from stored preferences. Credentials take
 * priority: a usable name and password go through a one-second timer into CredentialLoginMapper,
 * and the resulting code is logged. Only when no usable credentials exist are the three ids
 * exchanged for a token through TmManager, whose success handler, TokenResponseHandler, runs the
 * token login. clearLoginInfo removes the stored ids so that the id path falls back to nothing.
 */
package com.britevik.buyers.activity.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.britevik.buyers.activity.helper.TmLoginHelper
import com.britevik.common.SharedPrefs
import com.britevik.components.action.PreferenceProperty
import com.britevik.components.api.ApiCallbacks
import com.britevik.tm.api.TmManager
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import java.util.concurrent.TimeUnit

class TmLoginUtils {
    companion object {
        /**
         * These are preference-backed delegated properties, and each read returns the value stored
         * under its key, with the second argument as the default.
         */
        private val spName by PreferenceProperty("lastLoginName", "")
        private val spPsw by PreferenceProperty("lastLoginPassword", "")
        private val spComId by PreferenceProperty("companyId", "")
        private val spOperatorId by PreferenceProperty("operatorId", "")
        private val spSessionId by PreferenceProperty("sessionId", "")

        @JvmStatic
        @JvmOverloads
        fun login(
                loginName: String? = "",
                password: String? = "",
                companyId: String? = "",
                operatorId: String? = "",
                sessionId: String? = ""
        ) {
            TmLoginHelper.prepare()
            // The values are wrapped in Ref objects because the mapper reads them when the timer
            // fires, not when the chain is built.
            val loginNameRef = Ref.ObjectRef<String?>().apply {
                element = loginName
            }
            val passwordRef = Ref.ObjectRef<String?>().apply {
                element = password
            }
            var loginCompanyId = companyId
            var loginOperatorId = operatorId
            var loginSessionId = sessionId

            // Missing credentials fall back to the stored ones
            if (loginNameRef.element.isNullOrBlank() || passwordRef.element.isNullOrBlank()) {
                // Both values are replaced together even if only one was blank, so a passed name
                // is never paired with a stored password.
                loginNameRef.element = spName
                passwordRef.element = spPsw
            }
            // The ids follow the same all-or-nothing rule: companyId "7" with a blank sessionId is
            // dropped, and all three stored values are used instead.
            if (loginCompanyId.isNullOrBlank() || loginOperatorId.isNullOrBlank() || loginSessionId.isNullOrBlank()) {
                loginCompanyId = spComId
                loginOperatorId = spOperatorId
                loginSessionId = spSessionId
            }
            // The pair is checked again after the fallback because the stored values may be blank
            // too, and a usable pair here skips the id path through the return below.
            if (!loginNameRef.element.isNullOrBlank() && !passwordRef.element.isNullOrBlank()) {
                Observable.timer(1, TimeUnit.SECONDS)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(CredentialLoginMapper(loginNameRef, passwordRef))
                        .subscribe(CredentialLoginLogger, io.reactivex.functions.Consumer<Throwable> { })
                return
            }
            // Execution reaches this point only without a usable name and password, and if the ids
            // are also incomplete the method does nothing.
            if (!loginCompanyId.isNullOrBlank() && !loginOperatorId.isNullOrBlank() && !loginSessionId.isNullOrBlank()) {
                // The token reply goes to TokenResponseHandler on success, and this call supplies
                // no failure callback.
                TmManager.getToken(
                        loginCompanyId,
                        loginOperatorId,
                        loginSessionId,
                        ApiCallbacks<Any>(success = TokenResponseHandler))
            }
        }

        /**
         * Drops the stored chat session ids, so the next chat login takes the current user's.
         */
        @JvmStatic
        fun clearLoginInfo() {
            SharedPrefs.getInstance().remove("companyId")
            SharedPrefs.getInstance().remove("operatorId")
            SharedPrefs.getInstance().remove("sessionId")
        }

        @JvmStatic
        fun openExternalUrl(context: Context, url: String): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && url.startsWith("http", ignoreCase = true) && !url.startsWith("https", ignoreCase = true)) {
                val uri = Uri.parse(url)
                context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                return true
            }
            return false
        }
    }
}
