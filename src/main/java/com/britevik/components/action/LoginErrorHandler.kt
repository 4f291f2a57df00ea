/*
 * Error callback for the visitor token request. It closes the loading dialog and shows msg as a
 * toast, using the context of the owning ServiceTimeLoginHandler; code is ignored.
 */
package com.britevik.components.action

import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

internal class LoginErrorHandler(private val owner: ServiceTimeLoginHandler) : (String?, String?) -> Unit {
    override fun invoke(code: String?, msg: String?) {
        onLoginError(code, msg)
    }

    fun onLoginError(code: String?, msg: String?) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showShortText(owner.context, msg)
    }
}
