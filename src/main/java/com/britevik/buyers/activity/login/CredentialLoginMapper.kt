/*
 * Turns each tick of the login timer into a credential login call by reading the name and password
 * from shared references only when apply runs.
 */
package com.britevik.buyers.activity.login

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.tm.PelmeLixManager
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref

internal class CredentialLoginMapper(
        private val loginName: Ref.ObjectRef<String?>,
        private val password: Ref.ObjectRef<String?>
): Function<Long, Observable<UserInfoModel>>{
    override fun apply(it: Long): Observable<UserInfoModel> {
        // A null name or password is sent as an empty string, and the tick value is ignored.
        return PelmeLixManager.login(loginName.element ?: "", password.element ?: "")
    }
}
