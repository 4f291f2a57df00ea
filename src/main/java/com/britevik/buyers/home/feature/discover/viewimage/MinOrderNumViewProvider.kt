/*
 * Each call finds the minimum-order number TextView in the activity anew, rather than holding it.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.TextView
import com.britevik.buyers.home.R

internal class MinOrderNumViewProvider(private val activity: DiscoverViewImageActivity) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_product_min_order_num)
    }
}
