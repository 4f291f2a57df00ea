package com.britevik.buyers.activity.module.currency

/**
 * The disclaimer row that closes the currency list.
 */
class CurrencyDisclaimer : CurrencyListType {
    override fun getItemType() = CurrencyListType.DISCLAIMER
}
