package com.britevik.buyers.activity.subscription.my

import com.britevik.common.log.ToastUtil
import com.britevik.widget.dialog.LoadingDialog

internal class ErrorToastHandler(
        private val owner: ListBindingBlockZero
) : (String?, String?) -> Unit {
    /**
     * The code is ignored; every failure closes the loading dialog and shows only its message as
     * a toast.
     */
    override fun invoke(code: String?, message: String?) {
        LoadingDialog.getInstance().dismiss()
        ToastUtil.showShortText(owner.owner.owner.view.getActivity(), message)
    }
}
