/*
 * Each call looks up the unit price TextView in the activity, with no cached reference.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.TextView
import com.britevik.buyers.home.R

internal class UnitPriceViewProvider(private val activity: DiscoverViewImageActivity) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_product_unit_price)
    }
}
