/*
 * Routes the update request's outcome to the presenter. Success goes to saveInfo, which stores the
 * values and closes the screen. Failure and error both hide the progress dialog and toast the
 * message.
 */
package com.britevik.buyers.activity.account.member.name

import com.britevik.httpclient.HttpCallback

class SubmitCallback(private val presenter: EditNamePresenter) : HttpCallback() {
    override fun onFailure(msg: String?) {
        presenter.mView.hideProgress()
        presenter.mView.showTip(msg)
    }

    override fun onSuccess(data: Any?) {
        presenter.saveInfo()
    }

    override fun onError(code: String?, msg: String?) {
        super.onError(code, msg)
        presenter.mView.hideProgress()
        presenter.mView.showTip(msg)
    }

}
