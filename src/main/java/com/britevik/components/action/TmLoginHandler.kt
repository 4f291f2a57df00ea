/*
 * Answers the TM SDK's token event and picks the token source by session state. Logged-out users
 * go through server time and then a visitor token. Logged-in users request a token with their
 * company, operator and session ids. Both paths end in the same ApiCallbacks pair, so
 * TokenSuccessHandler and TokenFailureHandler are the only places that reply with a token.
 */
package com.britevik.components.action

import com.zennoza.tm.tminner.util.EventListener
import com.zennoza.tm.tminner.util.StringCallback
import com.britevik.business.BusinessApi
import com.britevik.business.modle.response.ServiceTime
import com.britevik.common.SharedPrefs
import com.britevik.components.api.ApiCallbacks
import com.britevik.tm.api.TmManager
import com.britevik.tm.module.TokenResponse
import com.britevik.widget.common.analytics.UserSession

internal object TmLoginHandler : EventListener {

    override fun onEvent(tmCallback: StringCallback) {
        // Both branches finish through these handlers, so tmCallback always gets a token or an empty
        // string.
        val callbacks = ApiCallbacks<TokenResponse>(
                success = TokenSuccessHandler(tmCallback),
                error = TokenFailureHandler(tmCallback))

        // Visitors get their token through the server time; signed-in users log in with their session
        if (UserSession.isLoggedOut()) {
            // ServiceTimeCallback carries callbacks forward, so the visitor token reaches
            // tmCallback through the same success handler.
            BusinessApi.getServiceTime(ApiCallbacks<ServiceTime>(
                    success = ServiceTimeCallback(callbacks, tmCallback),
                    error = ServiceTimeFailureHandler(tmCallback)))
        } else {
            UserSession.getCompanyId().let { companyId ->
                UserSession.getOperatorId().let { operatorId ->
                    UserSession.getSessionId().let { sessionId ->
                        SharedPrefs.getInstance().put("companyId", companyId)
                        SharedPrefs.getInstance().put("operatorId", operatorId)
                        SharedPrefs.getInstance().put("sessionId", sessionId)
                        TmManager.getToken(companyId, operatorId, sessionId, callbacks)
                    }
                }
            }
        }
    }
}
