/*
 * Handles the reply that lists the turnover options: success builds the buttons and then checks
 * the cached choice, a network error shows the offline page, and a server failure shows the error
 * page.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.module.user.SectionParamsResponse

internal class SectionParamsCallback(val presenter: EditAnnualTurnoverPresenter) : HttpCallback() {

    override fun onNetworkError(msg: String?) {
        presenter.mView.showNoInternet()
    }

    override fun onSuccess(response: Any?) {
        val result = response as SectionParamsResponse
        presenter.mView.showItems(result.content)
        presenter.refreshCompanyInfo()
    }

    override fun onFailure(status: String?, responseMsg: String?) {
        super.onFailure(status, responseMsg)
        presenter.mView.showError()
    }
}
