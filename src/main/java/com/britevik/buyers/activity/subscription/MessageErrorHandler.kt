/*
 * Handles a failed message request when the screen is not finishing. It ends the refresh and rolls
 * the page back, then shows the error view while hasMore is set, or a toast otherwise.
 */
package com.britevik.buyers.activity.subscription

import com.britevik.common.log.ToastUtil

internal class MessageErrorHandler(private val owner: CallbackRegistrar) : (String?, String?) -> Unit {
    override fun invoke(code: String?, message: String?) {
        val p = owner.presenter
        if (p.view.isFinishing()) return
        p.view.refreshableList.onRefreshComplete()
        // For example, page 3 fails and becomes 2, so the next pull-up requests page 3 again.
        if (p.page > 1) p.page--
        if (p.hasMore) p.view.showError()
        else ToastUtil.showShortText(p.view.getActivity(), message)
    }
}
