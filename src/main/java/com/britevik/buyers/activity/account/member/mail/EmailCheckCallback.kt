/*
 * Handles the reply to the email update request. Success hands off to the presenter's local
 * update, and errors hide loading before showing a message.
 */
package com.britevik.buyers.activity.account.member.mail

import com.britevik.httpclient.HttpCallback

class EmailCheckCallback(
        private val presenter: EmailPresenterImpl
) : HttpCallback() {

    override fun onNetworkError(content: String?) {
        presenter.view.hideLoading()
        presenter.view.showMessage(content)
    }

    override fun onSuccess(response: Any?) {
        presenter.updateLocalInfo()
    }

    override fun onFailure(error: String?, message: String?) {
        super.onFailure(error, message)
        presenter.view.hideLoading()

        // Error codes at or above the threshold are shown as server errors
        if ((error?.toIntOrNull() ?: 0) >= presenter.maxLength) {
            presenter.view.showServerError(message)
        } else {
            presenter.view.showMessage(message)
        }
    }
}
