/*
 * Passes the trademark update result to the presenter. Success runs its save step, and a failure
 * or error hides the loading state and shows the code or message.
 */
package com.britevik.buyers.activity.account.member.trademark

import com.britevik.httpclient.HttpCallback

class TrademarkSaveCallback(val presenter: TrademarkPresenterImpl) : HttpCallback() {
    override fun onSuccess(obj: Any?) {
        TrademarkPresenterImpl.onSaveSuccess(presenter)
    }

    override fun onFailure(code: String?) {
        presenter.mView.hideLoading()
        presenter.mView.showError(code)
    }

    override fun onError(code: String?, msg: String?) {
        super.onError(code, msg)
        presenter.mView.hideLoading()
        presenter.mView.showError(msg)
    }
}
