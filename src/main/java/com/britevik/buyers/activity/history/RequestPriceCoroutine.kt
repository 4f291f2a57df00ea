package com.britevik.buyers.activity.history

import com.alibaba.fastjson.JSON
import com.britevik.buyers.activity.module.home.history.ProductHistoryForPriceResponse
import com.britevik.buyers.activity.module.home.history.ProductHistoryForPrice
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.httpclient.HttpCallback
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

/**
 * Sends the price list as JSON and puts the returned ratedPrices into the holder; it returns once
 * the answer (or a failure) has come.
 */
suspend fun requestPriceCoroutine(ratedPricesHolder: Ref.ObjectRef<ArrayList<ProductHistoryForPrice>?>, historyList: ArrayList<ProductHistoryForPrice>) = suspendCoroutine<Unit> { done ->
    MemberApi.requestConvertedPrices(object : HttpCallback() {
        // On failure the holder keeps its previous value.
        override fun onFailure(message: String?) {
            done.resume(Unit)
        }

        override fun onSuccess(result: Any?) {
            // A null content sets the holder to null.
            ratedPricesHolder.element = (result as ProductHistoryForPriceResponse).content?.ratedPrices
            done.resume(Unit)
        }

    }, JSON.toJSONString(historyList))
}
