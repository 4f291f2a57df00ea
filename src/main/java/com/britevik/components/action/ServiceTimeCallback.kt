/*
 * Success callback for the server-time request on TmLoginHandler's visitor path. A ServiceTime
 * result starts the visitor token request with the shared callbacks; any other result replies to
 * tmCallback with an empty string.
 */
package com.britevik.components.action

import com.zennoza.tm.tminner.util.StringCallback
import com.britevik.business.modle.response.ServiceTime
import com.britevik.components.api.ApiCallbacks
import com.britevik.tm.api.TmManager
import com.britevik.tm.module.TokenResponse

internal class ServiceTimeCallback(
        private val request: ApiCallbacks<TokenResponse>,
        private val tmCallback: StringCallback
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is ServiceTime) {
            TmManager.getVisitorToken(result.content, request)
        } else {
            tmCallback.onResult("")
        }
    }
}
