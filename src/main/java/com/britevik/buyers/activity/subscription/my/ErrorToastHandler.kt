package com.britevik.buyers.activity.subscription.my

import com.britevik.common.log.ToastUtil

internal class ErrorToastHandler(
        private val owner: ListBindingBlockZero
) : (String?, String?) -> Unit {
    /**
     * The code is ignored; every failure shows only its message as a toast.
     */
    override fun invoke(code: String?, message: String?) {
        ToastUtil.showShortText(owner.owner.owner.view.getActivity(), message)
    }
}
