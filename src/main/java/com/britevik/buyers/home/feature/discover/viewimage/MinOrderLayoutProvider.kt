/*
 * Each invocation looks up the minimum-order LinearLayout in the activity, with no cached
 * reference.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.LinearLayout
import com.britevik.buyers.home.R

internal class MinOrderLayoutProvider(private val activity: DiscoverViewImageActivity) :
    Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return activity.findViewById(R.id.ll_product_min_order)
    }
}
