/*
 * Routes the modify-telephone response. Success hands off to the presenter to store the new fields
 * and close the page, while failure or error hides loading and shows the server message.
 */
package com.britevik.buyers.activity.account.member.telephone

import com.britevik.httpclient.HttpCallback

/**
 * 提交修改电话信息
 */
class SubmitCallback(private val presenter: EditTelephonePresenter) : HttpCallback() {
    override fun onFailure(message: String?) {
        presenter.mView.hideLoading()
        presenter.mView.showError(message)
    }

    override fun onSuccess(result: Any?) {
        presenter.saveTelephone()
    }

    /**
     * Handled the same way as onFailure; only the message is shown, and the error argument is not
     * used.
     */
    override fun onError(error: String?, message: String?) {
        presenter.mView.hideLoading()
        presenter.mView.showError(message)
    }
}
