/*
 * Maps the timer tick, which is ignored, to the SDK's token login observable.
 */
package com.britevik.components.action

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.tm.PelmeLixManager
import com.britevik.tm.module.TokenResponse
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class UserInfoFetcher(private val tokenResponse: Any?) : Function<Long, Observable<UserInfoModel>> {
    override fun apply(it: Long): Observable<UserInfoModel> {
        // The cast holds because TokenReceiver only builds this after finding a TokenResponse with
        // content.
        return PelmeLixManager.loginWithToken((tokenResponse as TokenResponse).content.token)
    }
}
