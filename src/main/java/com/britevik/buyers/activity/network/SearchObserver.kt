/*
 * For each emitted search word, requests recommended products for that word and hands the reply,
 * parsed as RecommendProducts, to the callback.
 */
package com.britevik.buyers.activity.network

import com.britevik.buyers.activity.module.RecommendProducts
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.HttpCallHelper

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SearchObserver(val callback: HttpCallback) :
        Observer<String> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onComplete() {

    }

    override fun onNext(history: String) {
        val map = hashMapOf<String, String>("searchWord" to history)
        val call = MemberApi.apiService.recommendProducts(MemberApi.buildParams(map))
        HttpCallHelper.enqueue(call, callback, RecommendProducts::class.java)
    }

    /**
     * Errors from the source are dropped here, so the callback hears nothing of them.
     */
    override fun onError(e: Throwable) {

    }
}
