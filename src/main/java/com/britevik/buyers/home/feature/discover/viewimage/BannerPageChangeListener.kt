/*
 * Reacts when the banner settles on a new page. It stores the index in the presenter's shared
 * currentPosition, asks the presenter for the product, redraws the activity's card and sends an
 * analytics event. The scroll callbacks are left empty on purpose.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.support.v4.view.ViewPager
import com.britevik.common.log.Logger2
import com.britevik.widget.common.analytics.AnalyticsTracker

internal class BannerPageChangeListener(private val activity: DiscoverViewImageActivity) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        Logger2.log("DiscoverViewImageActivity", "Banner onPageSelected position == $position ")

        // Kept on the presenter's companion, so ProductDetailClickListener reports this same page
        // index in its analytics.
        DiscoverViewImagePresenter.currentPosition = position
        val product = activity.mPresenter.getCurrentProduct()
        activity.updateContent(product, position)

        // No event is sent when the page has no product, and a null prodId is reported as an empty
        // string.
        product?.run {
            AnalyticsTracker.trackEventFromPairs(
                "160038",
                "T0017",
                this.prodId ?: "",
                "T0065",
                "2"
            )
        }
    }
}
