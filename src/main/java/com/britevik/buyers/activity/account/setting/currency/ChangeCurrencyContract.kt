/*
 * Defines the currency screen's contract. The view receives success, no-internet and network-error
 * results, and the presenter base holds a context and loads the list.
 */
package com.britevik.buyers.activity.account.setting.currency

import com.britevik.buyers.activity.module.currency.Currency
import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource

interface ChangeCurrencyContract {
  interface View : ContextSource {
    // after success
    fun getCurrencyListSuccess(currencyList: ArrayList<Currency>?)

    fun getCurrencyListWithNoInternet(errMsg: String?)

    fun getCurrencyListWithNetworkError(errMsg: String?)
  }

  abstract class Presenter : ContextHolder() {
    abstract fun loadCurrencyList()
  }
}
