/*
 * Delivers the result of the you-may-like request to the presenter's view. Every path first stops
 * when the presenter has no context, then hides the loading bar. On success the response content
 * is stored in presenter.companies and shown; on errors the code and text go to showMessage.
 */
package com.britevik.buyers.activity.mail.sendresult.youmaylike

import com.britevik.buyers.activity.module.search.SearchCompanies
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class YouMayLikeCallback(private val presenter: YouMayLikePresenter) : HttpCallback() {
    override fun onSuccess(data: Any) {
        if (!presenter.hasContext()) {
            return
        }
        (presenter.getContext() as? YouMayLikeContract.YouMayLikeContractView)?.hideLoading()

        // The payload is cast to SearchCompanies. The list is stored on the presenter first, so
        // showCompanies gets the same list the presenter keeps.
        presenter.companies = (data as SearchCompanies).content

        (presenter.getContext() as? YouMayLikeContract.YouMayLikeContractView)?.showCompanies(presenter.companies)
    }

    override fun onFailure(message: String) {
        // Failures reuse the error path with the UNKNOWN code, so loading is hidden the same way (the base
        // onError would route back here).
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onError(resultCode: String?, resultInfo: String?) {
        if (!presenter.hasContext()) {
            return
        }

        (presenter.getContext() as? YouMayLikeContract.YouMayLikeContractView)?.hideLoading()
        (presenter.getContext() as? YouMayLikeContract.YouMayLikeContractView)?.showMessage(resultCode, resultInfo)
    }
}
