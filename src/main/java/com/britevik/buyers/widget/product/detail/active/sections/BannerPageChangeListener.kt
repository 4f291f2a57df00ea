/*
 * Forwards each page selection to BannerAdapter.onPositionChanged, which drives the banner's video
 * playback.
 */
package com.britevik.buyers.widget.product.detail.active.sections

import android.support.v4.view.ViewPager

class BannerPageChangeListener(private val adapter: BannerAdapter) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        adapter.onPositionChanged(position)
    }
}
