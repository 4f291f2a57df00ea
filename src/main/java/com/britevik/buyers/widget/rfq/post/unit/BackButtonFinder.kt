/*
 * Looks up the activity's title-bar back button ImageView by resource id each time it is invoked.
 */
package com.britevik.buyers.widget.rfq.post.unit

import android.widget.ImageView
import com.britevik.buyers.widget.rfq.R

/**
 * Find BackButton
 */
internal class BackButtonFinder(private val activity: QuantityUnitActivity) : () -> ImageView {
    override fun invoke(): ImageView = activity.findViewById(R.id.common_title_back_button)
}
