/*
 * Handles the reply to a favorite check for one product: it stores the outcome on that product and
 * hands the product to the view, while failures are ignored.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import com.britevik.buyers.home.module.discover.Product
import com.britevik.components.module.CheckResult
import com.britevik.httpclient.HttpCallback

class CheckFavoriteCallback(private val product: Product, val presenter: DiscoverViewImagePresenter) : HttpCallback() {

    override fun onSuccess(response: Any?) {
        if (response is CheckResult) {
            // True becomes "1" and false becomes "0".
            product.favoFlag = if (response.result) "1" else "0"
            (presenter.getContext() as? DiscoverViewImageContract.View)?.onCheckFavoriteSuccess(product)
        }
    }

    override fun onFailure(message: String?) {
    }
}
