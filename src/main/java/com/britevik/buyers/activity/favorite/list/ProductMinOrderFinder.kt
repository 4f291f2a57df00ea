/*
 * Looks up the minimum-order TextView by id in the given view on each call, without caching the
 * result.
 */
package com.britevik.buyers.activity.favorite.list

import android.view.View
import android.widget.TextView
import com.britevik.buyers.activity.R

internal class ProductMinOrderFinder(private val view: View) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById(R.id.product_item_minorder)
    }
}
