/*
 * Looks up tv_add_compare as a TextView on every call; a null fragment view makes the cast throw.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.TextView
import com.britevik.buyers.widget.product.R

internal class AddCompareTextLoader(private val fragment: ProductDetailActiveFragment) : () -> TextView {

    override fun invoke() = fragment.view?.findViewById<View>(R.id.tv_add_compare) as TextView

}
