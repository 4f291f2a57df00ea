/*
 * Passes the address update result back to the presenter. Success hands off to saveAddress, and
 * both failure paths hide the loading state and show the message, which may be null.
 */
package com.britevik.buyers.activity.account.member.address

import com.britevik.httpclient.HttpCallback

class SaveAddressCallback(private val presenter: EditAddressPresenter) : HttpCallback() {
    override fun onFailure(message: String?) {
        presenter.mView.hideLoading()
        presenter.mView.showMessage(message)
    }

    override fun onSuccess(t: Any?) {
        presenter.saveAddress()
    }

    override fun onDataReqError(method: String?, message: String?) {
        // super runs first, so HttpCallback still handles the data error before the view is
        // updated.
        super.onDataReqError(method, message)
        presenter.mView.hideLoading()
        presenter.mView.showMessage(message)
    }


}
