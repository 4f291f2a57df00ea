/*
 * Each invocation finds the unit TextView in the activity again, rather than holding it.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.TextView
import com.britevik.buyers.home.R

internal class UnitViewProvider(private val activity: DiscoverViewImageActivity) :
    Function0<TextView> {
    override fun invoke(): TextView {
        return activity.findViewById(R.id.tv_product_unit)
    }
}
