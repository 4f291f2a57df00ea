/*
 * Each call looks up the BannerLayout in the activity again, so nothing is cached between
 * invocations here.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import com.prirator.widget.banner.BannerLayout
import com.britevik.buyers.home.R

internal class BannerLayoutProvider(private val activity: DiscoverViewImageActivity) :
    Function0<BannerLayout> {
    override fun invoke(): BannerLayout {
        return activity.findViewById(R.id.discover_image_clb_banner)
    }
}
