/*
 * Looks up widget_product_detail_scroll_top as an ImageView on every call; a null fragment view
 * makes the cast throw.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.ImageView
import com.britevik.buyers.widget.product.R

internal class ScrollTopButtonLoader(private val fragment: ProductDetailActiveFragment) : () -> ImageView {

    override fun invoke() = fragment.view?.findViewById<View>(R.id.widget_product_detail_scroll_top) as ImageView

}
