package com.britevik.buyers.activity.module.currency

/**
 * A currency row of the currency list: its short name (the code prices are converted to) and its full name.
 */
data class Currency(
        var currecyShortName: String? = null,
        var currencyName: String? = null
) : CurrencyListType {
    override fun getItemType() = CurrencyListType.CURRENCY
}
