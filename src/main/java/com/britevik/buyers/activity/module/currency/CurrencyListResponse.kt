package com.britevik.buyers.activity.module.currency

import com.britevik.httpclient.modle.BaseResponse

/**
 * The currencies prices can be shown in, under content.currencyMenu.
 */
data class CurrencyListResponse(
        var content: CurrencyListContent? = null
) : BaseResponse() {
    data class CurrencyListContent(
            var currencyMenu: ArrayList<Currency>? = null
    )
}
