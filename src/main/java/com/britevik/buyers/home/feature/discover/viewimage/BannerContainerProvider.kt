/*
 * Each call finds the banner container LinearLayout in the activity anew, rather than keeping a
 * cached reference.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.widget.LinearLayout
import com.britevik.buyers.home.R

internal class BannerContainerProvider(private val activity: DiscoverViewImageActivity) :
    Function0<LinearLayout> {
    override fun invoke(): LinearLayout {
        return activity.findViewById(R.id.ll_discover_image_banner)
    }
}
