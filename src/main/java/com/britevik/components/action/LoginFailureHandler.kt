/*
 * Error callback for the server-time request in loginVisitor. It closes the loading dialog opened
 * there and shows msg as a short toast; code is unused.
 */
package com.britevik.components.action

import android.content.Context
import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

internal class LoginFailureHandler(val context: Context) : (String?, String?) -> Unit {
    override fun invoke(code: String?, msg: String?) {
        onFailure(code, msg)
    }

    private fun onFailure(code: String?, msg: String?) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showShortText(context, msg)
    }
}
