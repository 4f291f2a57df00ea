/*
 * Supplies page holders for CirculateBanner. Each createHolder call builds a
 * SpecialBannerViewFactory with a BannerSizeCallback, which sets the banner's height from a loaded
 * drawable when the layout height is negative.
 */
package com.britevik.buyers.activity.home.adapter

import com.britevik.widget.circulatebanner.BannerViewCreator
import com.britevik.widget.circulatebanner.CirculateBanner
import com.britevik.widget.viewpagerindictor.UnderlinePageIndicator

class BannerLoader<Holder>(val adapter: BannerAdapter, val banner: CirculateBanner, val indicator: UnderlinePageIndicator) : BannerViewCreator<Any> {

    override fun createHolder(): SpecialBannerViewFactory {
        return SpecialBannerViewFactory(BannerSizeCallback(this))
    }

}
