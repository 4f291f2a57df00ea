/*
 * Starts the currency-list request through MemberApi, with a callback that reports back through
 * this presenter's context.
 */
package com.britevik.buyers.activity.account.setting.currency

import com.britevik.buyers.activity.network.MemberApi

class CurrencyListPresenter : ChangeCurrencyContract.Presenter() {

    override fun loadCurrencyList() {
        MemberApi.getCurrencyList(CurrencyListCallback(this@CurrencyListPresenter))
    }
}
