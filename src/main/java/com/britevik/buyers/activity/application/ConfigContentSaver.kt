/*
 * Takes an untyped result and, only when it is a BaseConfigResponse with non-null content, stores
 * that content in UserSession.
 */
package com.britevik.buyers.activity.application

import com.britevik.widget.common.analytics.UserSession
import com.britevik.widget.common.module.user.BaseConfigResponse

internal object ConfigContentSaver : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Any other value, including null, is ignored.
        if (p1 is BaseConfigResponse) {
            p1.content?.run {
                UserSession.setBaseConfig(this)
            }
        }
    }
}
