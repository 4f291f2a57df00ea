/*
 * Treats a click on any banner page, whatever its position, as a back press on the activity.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import com.prirator.widget.banner.listener.OnBannerListener

internal class BannerBackListener(private val activity: DiscoverViewImageActivity) :
    OnBannerListener {
    override fun onBannerClick(position: Int) {
        // 返回
        activity.onBackPressed()
    }
}
