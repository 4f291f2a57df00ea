/*
 * Handles the server's reply to a turnover save. On success it closes the screen and writes the
 * item into the cached company info. On a network or server failure it hides the dialog, shows the
 * message and re-checks the cached option.
 */
package com.britevik.buyers.activity.account.member.annualturnover

import com.britevik.httpclient.HttpCallback
import com.britevik.widget.common.module.user.SimpleItem

internal class SaveTurnoverCallback(val presenter: EditAnnualTurnoverPresenter, val item: SimpleItem) : HttpCallback() {

    override fun onNetworkError(msg: String?) {
        presenter.mView.hideProgress()
        presenter.mView.showTip(msg)
        presenter.refreshCompanyInfo()
    }

    override fun onSuccess(o: Any?) {
        presenter.mView.hideProgress()
        presenter.mView.editSuccess()
        presenter.saveTurnover(item)
    }

    override fun onFailure(status: String?, responseMsg: String?) {
        super.onFailure(status, responseMsg)
        presenter.mView.hideProgress()
        presenter.mView.showTip(responseMsg)
        presenter.refreshCompanyInfo()
    }

}
