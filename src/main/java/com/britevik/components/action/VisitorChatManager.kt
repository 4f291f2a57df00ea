/*
 * Gates visitor chat. It runs an action once the chat SDK is connected, either directly, after a
 * visitor login, or after asking the user in a dialog. Visitor login chains server time, a visitor
 * token and an SDK token login. loginRef carries the action to run once login succeeds. The time
 * of the last visitor login attempt is kept in visitorLoginTime so the dialog can be skipped for a
 * day.
 */
package com.britevik.components.action

import android.content.Context
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.zennoza.tm.tminner.util.EventListener
import com.britevik.business.BusinessApi
import com.britevik.business.modle.response.ServiceTime
import com.britevik.components.R
import com.britevik.components.api.ApiCallbacks
import com.britevik.widget.dialog.TwoBtnDialog
import com.britevik.widget.dialog.LoadingDialog
import java.util.Calendar
import kotlin.jvm.internal.Ref

class VisitorChatManager {

    companion object {
        private const val LOGIN_TIME_KEY = "visitorLoginTime"

        /**
         * Delegate behind visitorLoginTime, keyed by LOGIN_TIME_KEY with 0L as the default;
         * isLoggedInToday reads 0 or less as never logged in.
         */
        private var loginTimeStore = PreferenceProperty(LOGIN_TIME_KEY, 0L)
        var visitorLoginTime: Long by loginTimeStore

        /**
         * Exposes TmLoginHandler as the token event listener, static for Java callers.
         */
        @JvmStatic
        val defaultLoginAction: EventListener = TmLoginHandler

        @JvmStatic
        fun showVisitorLoginDialog(context: Context, loginAction: () -> Unit, afterVisitorLoginAction: () -> Unit) {
            // A live TCP connection or a login attempt earlier today skips the dialog.
            if (MTSDKCore.getDefault().onTcpConnectStatus() || isLoggedInToday()) {
                loginVisitor(context, afterVisitorLoginAction)
            } else {
                // The cancel button starts a visitor login through VisitorLoginConfirmListener,
                // and the confirm button runs loginAction through VisitorLoginCancelListener. The
                // dialog cannot be dismissed in any other way.
                TwoBtnDialog(context)
                        .setCancelListener(VisitorLoginConfirmListener(context, afterVisitorLoginAction))
                        .setConfirmListener(VisitorLoginCancelListener(loginAction))
                        .setCancelTextRes(R.string.chat_visitor_tips_not_now)
                        .setConfirmTextRes(R.string.chat_visitor_tips_sign)
                        .setContentMessage(context.getString(R.string.chat_visitor_tips))
                        .apply { setCancelable(false) }
                        .showDialog()
            }
        }

        private fun isLoggedInToday(): Boolean {
            return if (visitorLoginTime > 0L) {
                val today = Calendar.getInstance().apply { timeInMillis = visitorLoginTime }
                // Both the same weekday and under 24 hours elapsed are needed. A login on Monday
                // at 23:00 checked on Tuesday at 01:00 is 2 hours old but gives false; Monday
                // 08:00 checked on Monday 20:00 gives true.
                val isToday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) == today.get(Calendar.DAY_OF_WEEK)
                val isRecent = System.currentTimeMillis() - visitorLoginTime < 24 * 3600 * 1000
                isToday && isRecent
            } else {
                false
            }
        }

        internal fun loginVisitor(context: Context, afterLoginAction: () -> Unit) {
            // The Ref lets asynchronous callbacks run the action and then replace it, so it runs
            // once.
            val loginRef = Ref.ObjectRef<() -> Unit>()
            loginRef.element = afterLoginAction
            if (MTSDKCore.getDefault().onTcpConnectStatus()) {
                loginRef.element.invoke()
                loginRef.element = NoOpAction
            } else {
                // Recorded when the attempt starts, before the request result is known.
                visitorLoginTime = System.currentTimeMillis()
                // Closed later by LoginFailureHandler, LoginErrorHandler, TokenReceiver or
                // LoginResultConsumer.
                LoadingDialog.getInstance().showNotCancelable(context, context.getString(R.string.loading))
                BusinessApi.getServiceTime(ApiCallbacks<ServiceTime>(
                        success = ServiceTimeLoginHandler(loginRef, context),
                        error = LoginFailureHandler(context)
                ))
            }
        }
    }
}
