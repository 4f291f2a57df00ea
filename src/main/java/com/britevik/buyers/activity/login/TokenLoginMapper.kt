package com.britevik.buyers.activity.login

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.tm.PelmeLixManager
import com.britevik.tm.module.TokenResponse
import i.b.C
import i.b.f.o

internal class TokenLoginMapper(private val result : Any?) : o<Long, C<UserInfoModel>> {

    override fun apply(it: Long): C<UserInfoModel> {
        result as TokenResponse

        return PelmeLixManager.loginWithToken(result.content.token)
    }
}
