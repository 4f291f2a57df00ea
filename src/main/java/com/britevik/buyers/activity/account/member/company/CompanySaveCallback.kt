/*
 * Passes the member update result back to the presenter: success goes to onSaveSuccess, while
 * network errors and failures both hide the progress dialog and show the message.
 */
package com.britevik.buyers.activity.account.member.company

import com.britevik.httpclient.HttpCallback

class CompanySaveCallback(private val presenter: CompanyNamePresenter) : HttpCallback() {

    override fun onSuccess(result: Any?) {
        presenter.onSaveSuccess()
    }

    override fun onNetworkError(msg: String?) {
        presenter.mView.hideProgress()
        presenter.mView.showError(msg)
    }

    override fun onFailure(errorCode: String?, errorMsg: String?) {
        super.onFailure(errorCode, errorMsg)
        presenter.mView.hideProgress()
        presenter.mView.showError(errorMsg)
    }
}
