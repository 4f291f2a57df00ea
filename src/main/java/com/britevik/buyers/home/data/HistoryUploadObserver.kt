/*
 * Receives the joined recent-keyword string and enqueues the banner request with the common
 * parameters, passing the response to the presenter callback. HomeDataRepository.getBanners
 * subscribes it, so onNext runs on the main thread.
 */
package com.britevik.buyers.home.data

import android.text.TextUtils
import com.britevik.httpclient.callback.PresenterApiCallback
import com.britevik.httpclient.callback.RequestExecutor
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class HistoryUploadObserver(val callback: PresenterApiCallback<*>) : Observer<String> {
    override fun onError(e: Throwable) {

    }

    override fun onComplete() {

    }

    override fun onNext(history: String) {
        // 将数据上传
        val map = HashMap<String, String>()
        // An empty history string leaves the historySearchWords key out.
        if (!TextUtils.isEmpty(history)) {
            map["historySearchWords"] = history
        }
        RequestExecutor.enqueue(
            HomeDataRepository.getService().getBanners(HomeDataRepository.buildCommonParams(map)),
            callback
        )
    }

    override fun onSubscribe(d: Disposable) {

    }
}
