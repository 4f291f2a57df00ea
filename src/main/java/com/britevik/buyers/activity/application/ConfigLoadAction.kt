/*
 * Starts a base-config request through MemberApi, handing ConfigContentSaver to ApiCallbacks so a
 * BaseConfigResponse result is stored in UserSession.
 */
package com.britevik.buyers.activity.application

import com.britevik.buyers.activity.network.MemberApi
import com.britevik.components.api.ApiCallbacks
import com.britevik.widget.common.module.user.BaseConfigResponse

internal object ConfigLoadAction : () -> Unit {
    override fun invoke() {
        // The first ApiCallbacks argument is null; only ConfigContentSaver is supplied.
        MemberApi.getBaseConfig(
            ApiCallbacks<BaseConfigResponse>(
                null,
                ConfigContentSaver
            )
        )
    }
}
