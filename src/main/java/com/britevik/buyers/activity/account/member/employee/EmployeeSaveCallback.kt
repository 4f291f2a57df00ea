/*
 * Handles the reply to the employee-number save request. Success stores the chosen item through
 * the presenter, while network errors and failures hide progress, show the message and restore the
 * stored company info on the view.
 */
package com.britevik.buyers.activity.account.member.employee

import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.module.user.SimpleItem

class EmployeeSaveCallback(
    private val presenter: EmployeeNumberPresenterImpl,
    private val item: SimpleItem
) : HttpCallback() {

    override fun onNetworkError(content: String?) {
        presenter.view.hideProgress()
        presenter.view.showError(content)
        presenter.showCompanyInfo()
    }

    override fun onSuccess(response: Any?) {
        presenter.updateEmployeeNumber(item)
    }

    override fun onFailure(error: String?, message: String?) {
        super.onFailure(error, message)
        presenter.view.hideProgress()
        presenter.view.showError(message)
        presenter.showCompanyInfo()
    }
}
