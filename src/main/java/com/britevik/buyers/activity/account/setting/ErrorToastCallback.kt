/*
 * Error callback taking a code and a message: it dismisses the shared LoadingDialog, then shows
 * the message as a short toast. The code is ignored.
 */
package com.britevik.buyers.activity.account.setting

import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

class ErrorToastCallback(private val activity: NotifyMessageActivity) : Function2<String?, String?, Unit> {

    override operator fun invoke(code: String?, message: String?) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showShortText(activity, message)
    }
}
