/*
 * Finds the fragment's foot LinearLayout anew on each invocation; with no fragment view the cast
 * of null throws.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.LinearLayout
import com.britevik.buyers.widget.product.R

internal class ActiveFootLoader(private val fragment: ProductDetailActiveFragment) : () -> LinearLayout {

    override fun invoke() = fragment.view?.findViewById<View>(R.id.widget_product_detail_active_foot) as LinearLayout

}
