/*
 * Handles the "you may like" request result without touching the view. On success it caches the
 * product ids, then appends the products to the data container. On an error code it stores the
 * message in resultMsg, which getYouMayLikeCoroutine checks afterwards. The presenter itself
 * serves as the context holder.
 */
package com.britevik.buyers.home.main

import com.britevik.buyers.home.module.YouMayLikeResponse
import com.britevik.httpclient.callback.PresenterApiCallback
import kotlin.jvm.internal.Ref

class YouMayLikeCallback(private val presenter: MainPresenter, private val resultMsg: Ref.ObjectRef<String?>) : PresenterApiCallback<YouMayLikeResponse>(presenter) {
    override fun handleSuccess(data: YouMayLikeResponse) {
        presenter.dataContainer.cacheYouMayLikeIds(data.content?.prodIds)
        presenter.dataContainer.addYouMayLike(data.content?.products)
    }

    override fun onErrorCode(errorCode: String, message: String?) {
        resultMsg.element = message
    }

}
