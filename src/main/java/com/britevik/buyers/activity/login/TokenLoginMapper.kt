/*
 * Turns a login-timer tick into a token login, using the token from the response captured at
 * construction.
 */
package com.britevik.buyers.activity.login

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.tm.PelmeLixManager
import com.britevik.tm.module.TokenResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class TokenLoginMapper(private val result : Any?) : Function<Long, Observable<UserInfoModel>> {

    override fun apply(it: Long): Observable<UserInfoModel> {
        // The cast lets the next line read the content; a null or non-TokenResponse value throws
        // here when the timer fires.
        result as TokenResponse

        return PelmeLixManager.loginWithToken(result.content.token)
    }
}
