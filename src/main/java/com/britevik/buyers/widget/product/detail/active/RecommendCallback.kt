/*
 * Delivers the results of both the recommend and the also-like requests to showRecommendations.
 * Failures and errors both end in showMessage, and the error code is not used. Each handler first
 * returns if the presenter has no context.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.buyers.widget.product.detail.module.http.recommend.ProductRecommendResponse
import com.britevik.httpclient.HttpCallback

class RecommendCallback(private val presenter: ActiveProductDetailPresenter) : HttpCallback() {
    override fun onSuccess(data: Any?) {
        if (!presenter.hasContext()) return
        val response = data as ProductRecommendResponse
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showRecommendations(response.content)
    }

    override fun onFailure(message: String?) {
        if (!presenter.hasContext()) return
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showMessage(message)
    }

    override fun onError(code: String?, message: String?) {
        if (!presenter.hasContext()) return
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showMessage(message)
    }
}
