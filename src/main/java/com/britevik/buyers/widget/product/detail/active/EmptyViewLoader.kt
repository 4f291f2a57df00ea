/*
 * Looks up widget_product_detail_empty as a BuyerPageEmptyView on every call; a null fragment view
 * makes the cast throw.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.buyers.widget.product.R
import com.britevik.widget.common.view.BuyerPageEmptyView

internal class EmptyViewLoader(private val fragment: ProductDetailActiveFragment) : () -> BuyerPageEmptyView {

    override fun invoke() = fragment.view?.findViewById<View>(R.id.widget_product_detail_empty) as BuyerPageEmptyView

}
