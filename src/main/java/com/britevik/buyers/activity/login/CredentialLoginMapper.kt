package com.britevik.buyers.activity.login

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.tm.PelmeLixManager
import i.b.C
import i.b.f.o
import kotlin.jvm.internal.Ref

internal class CredentialLoginMapper(
        private val loginName: Ref.ObjectRef<String?>,
        private val password: Ref.ObjectRef<String?>
): o<Long, C<UserInfoModel>>{
    override fun apply(it: Long): C<UserInfoModel> {
        return PelmeLixManager.login(loginName.element,password.element)
    }
}
