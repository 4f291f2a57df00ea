/*
 * Finds the fragment's rl_active_product_detail RelativeLayout on each call; the cast throws if
 * the fragment has no view or match.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.RelativeLayout
import com.britevik.buyers.widget.product.R

internal class ActiveLayoutProvider(private val fragment: ProductDetailActiveFragment) : () -> RelativeLayout {
    override fun invoke(): RelativeLayout {
        return fragment.view?.findViewById<View>(R.id.rl_active_product_detail) as RelativeLayout
    }
}
