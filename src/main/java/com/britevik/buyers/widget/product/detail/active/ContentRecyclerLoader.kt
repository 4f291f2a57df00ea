/*
 * Looks up the widget_product_detail_content RecyclerView on every call; a null fragment view
 * makes the cast throw.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.v7.widget.RecyclerView
import android.view.View
import com.britevik.buyers.widget.product.R

internal class ContentRecyclerLoader(private val fragment: ProductDetailActiveFragment) : () -> RecyclerView {

    override fun invoke() = fragment.view?.findViewById<View>(R.id.widget_product_detail_content) as RecyclerView

}
