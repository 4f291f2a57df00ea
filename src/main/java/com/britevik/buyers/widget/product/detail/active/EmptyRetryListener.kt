/*
 * Reloads the page by calling the owner's loadDetail whenever the empty view's button is clicked.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyRetryListener(private val owner: ProductDetailActiveFragment) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        owner.loadDetail()
    }
}
