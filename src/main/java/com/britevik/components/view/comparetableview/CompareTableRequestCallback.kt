/*
 * Handles the compare table response: success shows either the content or the empty state, and
 * errors and failures show the empty state. The loading overlay is hidden only when the flag
 * passed in is false, matching the presenter.
 */
package com.britevik.components.view.comparetableview

import com.britevik.components.module.comparetable.CompareTableResonse
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class CompareTableRequestCallback(private val presenter: CompareTablePresenter, private val showLoading: Boolean) : HttpCallback() {
    override fun onError(data: String?) {
        // Errors go through onFailure with the unknown code, so both error paths end the same way.
        onFailure(HttpResponseCodeDefine.UNKNOWN.toString(), data)
    }

    override fun onSuccess(data: Any?) {
        // If no context is held, nothing is shown.
        if (!presenter.hasContext()) return
        if (!showLoading) (presenter.getContext() as? CompareTableActivity)?.hideLoading()
        val content = (data as? CompareTableResonse)?.content
        // A missing body or a compareCount of 0 leads to the empty state; a count of 2 shows the
        // content.
        if (content != null && content.compareCount > 0) {
            (presenter.getContext() as? CompareTableActivity)?.showContent(content)
        } else {
            (presenter.getContext() as? CompareTableActivity)?.showEmpty()
        }
    }

    override fun onFailure(code: String?, message: String?) {
        super.onFailure(code, message)
        if (!showLoading) (presenter.getContext() as? CompareTableActivity)?.hideLoading()
        (presenter.getContext() as? CompareTableActivity)?.showEmpty()
    }
}
