/*
 * Each call looks up the view-product LinearLayout in the activity afresh, and nothing is cached.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.LinearLayout
import com.britevik.buyers.home.R

internal class ViewProductLayoutProvider(private val activity: DiscoverViewImageActivity) :
    Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return activity.findViewById(R.id.ll_view_product)
    }
}
