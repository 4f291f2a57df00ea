/*
 * Like EmptyRetryListener, a click on the empty view's button reloads through the owner's
 * loadDetail.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyRetryListenerB(private val owner: ProductDetailActiveFragment) : BuyerPageEmptyView.OnButtonClickListener {
    override fun onButtonClick() {
        owner.loadDetail()
    }
}
