/*
 * Each call looks up widget_product_detail_loading in the fragment's current view and returns it
 * as a BuyerProgressBar.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import com.britevik.buyers.widget.product.R
import com.britevik.widget.common.view.BuyerProgressBar

internal class LoadingProgressBarProvider(private val fragment: ProductDetailActiveFragment) :
    Function0<BuyerProgressBar> {

    override fun invoke(): BuyerProgressBar {
        // Must be called while the fragment has a view; a null view makes this cast to a non-null
        // type throw.
        return fragment.view?.findViewById<View>(R.id.widget_product_detail_loading) as BuyerProgressBar
    }
}
