/*
 * Receives the reply to the employee-number options request started by
 * EmployeeNumberPresenterImpl.loadOptions and sends each outcome to that presenter's view.
 */
package com.britevik.buyers.activity.account.member.employee

import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.module.user.SectionParamsResponse

class EmployeeListCallback(
    private val presenter: EmployeeNumberPresenterImpl
) : HttpCallback() {

    override fun onNetworkError(content: String?) {
        presenter.view.showNoInternet()
    }

    override fun onSuccess(response: Any?) {
        // Throws if the response is not a SectionParamsResponse, so showItems and showCompanyInfo
        // are then skipped.
        val result = response as SectionParamsResponse
        presenter.view.showItems(result.content)
        presenter.showCompanyInfo()
    }

    override fun onFailure(error: String?, message: String?) {
        super.onFailure(error, message)
        presenter.view.showNetworkError()
    }
}
