/*
 * Handles the banner request result for MainPresenter. On success it stores the banner in the data
 * container before asking the view to show it. On an error code it passes the message to
 * showError. The safe cast skips the view step when the context is not a MainContract.View.
 */
package com.britevik.buyers.home.main

import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.common.context.ContextHolder
import com.britevik.httpclient.callback.PresenterApiCallback

class BannerCallback(private val presenter: MainPresenter, contextHolder: ContextHolder) : PresenterApiCallback<Banner>(contextHolder) {

    override fun handleSuccess(data: Banner) {
        presenter.dataContainer.resetBanner(data)
        ((presenter.getContext() as? MainContract.View)?.showBanner(data))
    }

    override fun onErrorCode(errorCode: String, message: String?) {
        (presenter.getContext() as? MainContract.View)?.showError(message)
    }
}
