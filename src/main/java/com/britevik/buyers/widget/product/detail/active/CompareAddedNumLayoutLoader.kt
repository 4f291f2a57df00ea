/*
 * Looks up rl_compare_added_num as a RelativeLayout on every call; a null fragment view or absent
 * id makes the cast throw.
 */
package com.britevik.buyers.widget.product.detail.active

import android.view.View
import android.widget.RelativeLayout
import com.britevik.buyers.widget.product.R

internal class CompareAddedNumLayoutLoader(private val fragment: ProductDetailActiveFragment) : () -> RelativeLayout {
    override fun invoke() = fragment.view?.findViewById<View>(R.id.rl_compare_added_num) as RelativeLayout
}
