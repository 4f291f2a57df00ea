package com.britevik.components.action

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.tm.PelmeLixManager
import com.britevik.tm.module.TokenResponse
import i.b.C
import i.b.f.o

internal class UserInfoFetcher(private val tokenResponse: Any?) : o<Long, C<UserInfoModel>> {
    override fun apply(it: Long): C<UserInfoModel> {
        // The cast and content access assume TokenReceiver has already checked both.
        return PelmeLixManager.loginWithToken((tokenResponse as TokenResponse).content.token)
    }
}
