/*
 * Handles the base-config reply: only a BaseConfigResponse with non-null content is stored in
 * UserSession, and failures are ignored, leaving the session unchanged.
 */
package com.britevik.buyers.activity.account.questionnaire

import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.BaseConfigResponse

class ConfigResponseCallback : HttpCallback() {

    override fun onSuccess(o: Any) {
        if (o is BaseConfigResponse) {
            o.content?.let { UserSession.setBaseConfig(it) }
        }

    }

    override fun onFailure(s: String) {

    }
}
