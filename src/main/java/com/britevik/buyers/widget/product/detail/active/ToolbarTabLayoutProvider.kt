/*
 * Finds the fragment's toolbar TabLayout on each call; the cast throws if the fragment has no view
 * or no such view.
 */
package com.britevik.buyers.widget.product.detail.active

import android.support.design.widget.TabLayout
import android.view.View
import com.britevik.buyers.widget.product.R

internal class ToolbarTabLayoutProvider(private val fragment: ProductDetailActiveFragment) : () -> TabLayout {
    override fun invoke(): TabLayout {
        return fragment.view?.findViewById<View>(R.id.widget_product_detail_toolbar) as TabLayout
    }
}
