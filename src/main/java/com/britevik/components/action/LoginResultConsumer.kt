/*
 * Receives the SDK login result at the end of the visitor login chain. On code 0 it runs the
 * pending action held in the ServiceTimeLoginHandler's loginRef. It closes the loading dialog
 * whatever the code.
 */
package com.britevik.components.action

import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel
import com.britevik.common.log.Logger2
import com.britevik.widget.dialog.LoadingDialog
import io.reactivex.functions.Consumer

internal class LoginResultConsumer(private val owner: TokenReceiver) : Consumer<UserInfoModel> {

    override fun accept(model: UserInfoModel) {
        Logger2.log("TMManager", "Login code: ${model.code}")
        if (model.code == 0) {
            // Run the pending action once, then replace it so it is not repeated
            owner.owner.loginRef.element.invoke()
            owner.owner.loginRef.element = ClearLoginAction
        }
        LoadingDialog.getInstance().dismiss()
    }
}
