/*
 * Handles a row's remove action: records the product id as selected in the adapter, then has the
 * view drop that row.
 */
package com.britevik.buyers.activity.subscription.detail

import com.britevik.widget.common.module.search.SearchProduct

internal class ProductActionHandler(private val presenter: SubscriptionDetailPresenter) : (SearchProduct, Int) -> Unit {

    override fun invoke(product: SearchProduct, index: Int) {
        presenter.adapter.addSelectItem(product.productId)
        presenter.view.removeProduct(product, index)
    }
}
