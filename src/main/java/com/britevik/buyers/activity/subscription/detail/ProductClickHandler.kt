package com.britevik.buyers.activity.subscription.detail

import com.britevik.widget.common.module.search.SearchProduct

/**
 * Registered as the adapter's contact callback and shows the product's detail.
 */
internal class ProductClickHandler(private val presenter: SubscriptionDetailPresenter) : (SearchProduct) -> Unit {

    override fun invoke(product: SearchProduct) {
        presenter.view.showProductDetail(product)
    }
}
