/*
 * Handles the most-popular request result. On success the response content, which may be null,
 * replaces the most-popular section in the data container and loading is hidden. On an error code
 * the message goes to the view's showError.
 */
package com.britevik.buyers.home.main

import com.britevik.buyers.home.module.MostPopularResponse
import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.callback.PresenterApiCallback

class MostPopularCallback(private val presenter: MainPresenter, contextHolder: ContextHolder):PresenterApiCallback<MostPopularResponse>(contextHolder) {
    override fun handleSuccess(data: MostPopularResponse) {
        presenter.dataContainer.resetMostPopular(data.content)
        (presenter.getContext() as? MainContract.View)?.hideLoading()
    }

    override fun onErrorCode(errorCode: String, message: String?) {
        (presenter.getContext() as? MainContract.View)?.showError(message)

    }

}
