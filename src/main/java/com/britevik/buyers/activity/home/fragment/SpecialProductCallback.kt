/*
 * Routes an HTTP reply to the presenter's view by its runtime type: Special goes to showSpecial
 * and RecommendProducts goes to showRecommendProducts.
 */
package com.britevik.buyers.activity.home.fragment

import com.britevik.buyers.activity.module.RecommendProducts
import com.britevik.components.module.specail.Special
import com.britevik.httpclient.HttpCallback

class SpecialProductCallback(private val presenter: HomePresenter) : HttpCallback() {
    override fun onFailure(error: String?) {
    }

    override fun onSuccess(response: Any?) {
        // Any other type, including null, is dropped.
        when (response) {
            is Special -> presenter.view.showSpecial(response)
            is RecommendProducts -> presenter.view.showRecommendProducts(response)
        }
    }
}
