/*
 * Receives the reply to a group password check and reports it through the presenter's view: both
 * failure paths show the error text, and success shows the group with the returned flag.
 */
package com.britevik.buyers.activity.company.filter

import com.britevik.buyers.activity.module.GroupCheckResult
import com.britevik.buyers.activity.module.showroom.ProductGroup
import com.britevik.httpclient.HttpCallback

class PasswordCheckCallback(private val presenter: ProductRefinePresenter, private val group: ProductGroup) : HttpCallback() {
    override fun onFailure(response: String?, error: String?) {
        presenter.view.showError(error)
    }

    override fun onError(error: String?) {
        presenter.view.showError(error)
    }

    override fun onSuccess(response: Any?) {
        // A null response, or one of another type, makes this cast throw.
        val result: GroupCheckResult = response as GroupCheckResult
        presenter.view.showProductGroup(group, result.content)
    }
}
