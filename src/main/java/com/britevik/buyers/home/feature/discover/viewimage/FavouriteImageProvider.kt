/*
 * Each call finds the favourite ImageView in the activity again, without caching the reference.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.ImageView
import com.britevik.buyers.home.R

internal class FavouriteImageProvider(private val activity: DiscoverViewImageActivity) :
    Function0<ImageView> {
    override fun invoke(): ImageView {
        return activity.findViewById(R.id.iv_product_favourite)
    }
}
