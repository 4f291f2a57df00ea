/*
 * Each call looks up the product name TextView in the activity again, without caching it.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.TextView
import com.britevik.buyers.home.R

internal class ProductNameViewProvider(private val activity: DiscoverViewImageActivity) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_product_name)
    }
}
