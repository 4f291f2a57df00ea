/*
 * Lets a GridLayoutManager take row widths from the fragment's adapter, using one span while the
 * fragment has no adapter.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.v7.widget.GridLayoutManager

class ProductSpanSizeLookup(private val fragment: ProductDetailActiveFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return fragment.adapter?.getSpanSize(position) ?: 1
    }
}
