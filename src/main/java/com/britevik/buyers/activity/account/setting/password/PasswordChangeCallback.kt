/*
 * Ends a password-change request for the presenter's view: every outcome hides the progress that
 * submit showed, then success clears the inputs while failure or error shows the returned message.
 */
package com.britevik.buyers.activity.account.setting.password

import com.britevik.httpclient.HttpCallback

class PasswordChangeCallback internal constructor(private val presenter: PasswordChangePresenter) : HttpCallback() {

    override fun onSuccess(response: Any?) {
        presenter.view.hideProgress()
        presenter.view.clearInputs()
    }

    override fun onFailure(result: String?) {
        presenter.view.hideProgress()
        presenter.view.showMessage(result)
    }

    override fun onError(code: String?, msg: String?) {
        super.onError(code, msg)

        presenter.view.hideProgress()
        presenter.view.showMessage(msg)
    }
}
