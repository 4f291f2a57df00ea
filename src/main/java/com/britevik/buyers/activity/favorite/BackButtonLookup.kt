/*
 * Returns the activity's back button from its layout each time it is invoked.
 */
package com.britevik.buyers.activity.favorite

import android.widget.ImageView
import com.britevik.buyers.activity.R

class BackButtonLookup(private val activity: MyFavoriteActivity) : () -> ImageView {
    override fun invoke(): ImageView {
        return activity.findViewById(R.id.common_title_back_button)
    }
}
