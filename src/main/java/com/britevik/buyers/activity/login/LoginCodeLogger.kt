package com.britevik.buyers.activity.login

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.common.log.Logger2
import i.b.f.g_2

internal object LoginCodeLogger : g_2<UserInfoModel> {
    override fun accept(model: UserInfoModel) = Logger2.log("TMManager", "Login code: ${model.code}")
}
