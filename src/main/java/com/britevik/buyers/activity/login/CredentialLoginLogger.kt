/*
 * Receives the user model emitted by the credential login stream and writes its code to the log
 * under the TMManager tag.
 */
package com.britevik.buyers.activity.login

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.common.log.Logger2
import io.reactivex.functions.Consumer

internal object CredentialLoginLogger : Consumer<UserInfoModel> {
    override fun accept(model: UserInfoModel) = Logger2.log("TMManager", "Login code: ${model.code}")
}
