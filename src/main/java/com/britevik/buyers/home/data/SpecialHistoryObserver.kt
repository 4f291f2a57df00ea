/*
 * Receives the joined recent-keyword string and sends it with the common parameters to the special
 * endpoint. HttpCallHelper parses the response as Special and passes it to the listener.
 * HomeDataRepository.syncRecentKeywords delivers the string on the main thread.
 */
package com.britevik.buyers.home.data

import android.text.TextUtils
import com.britevik.components.module.specail.Special
import com.britevik.httpclient.HttpCallHelper
import com.britevik.httpclient.HttpCallback
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class SpecialHistoryObserver(val listener: HttpCallback) : Observer<String> {

    override fun onNext(history: String) {
        // 将数据上传
        val map = HashMap<String, String>()
        // An empty string omits the historySearchWords key.
        if (!TextUtils.isEmpty(history)) {
            map["historySearchWords"] = history
        }
        HttpCallHelper.execute(HomeDataRepository.getService().getSpecial(HomeDataRepository.buildCommonParams(map)), listener, Special::class.java)
    }

    override fun onError(e: Throwable) {
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
