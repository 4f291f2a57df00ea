/*
 * Routes each outcome of the currency-list request to the presenter's context, but only when one
 * is attached and it implements ChangeCurrencyContract.View; otherwise the result is silently
 * dropped.
 */
package com.britevik.buyers.activity.account.setting.currency

import com.britevik.buyers.activity.module.currency.CurrencyListResponse
import com.britevik.httpclient.HttpCallback

class CurrencyListCallback(private val presenter: CurrencyListPresenter) : HttpCallback() {

    override fun onSuccess(data: Any?) {
        if (!presenter.hasContext()) {
            return
        }
        // The cast is unchecked, so data that is null or of another type throws instead of being
        // ignored; a null content passes a null menu.
        val response = data as CurrencyListResponse
        (presenter.getContext() as? ChangeCurrencyContract.View)?.getCurrencyListSuccess(response.content?.currencyMenu)
    }

    /**
     * The failure code is ignored, and only the message reaches the view.
     */
    override fun onFailure(code: String?, message: String?) {
        if (!presenter.hasContext()) {
            return
        }
        (presenter.getContext() as? ChangeCurrencyContract.View)?.getCurrencyListWithNetworkError(message)
    }

    override fun onNetworkError(message: String?) {
        if (!presenter.hasContext()) {
            return
        }
        (presenter.getContext() as? ChangeCurrencyContract.View)?.getCurrencyListWithNoInternet(message)
    }
}
