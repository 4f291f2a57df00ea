/*
 * Binds a single banner carousel row whose pages come from specialContents, which must be set
 * before binding; the String item itself is ignored. Binding configures the CirculateBanner with a
 * BannerLoader, shows the underline indicator only when there is more than one page, and starts
 * auto-turning. onViewRecycled stops the turning, so a recycled holder does not keep scrolling.
 */
package com.britevik.buyers.activity.home.adapter

import android.support.v4.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import com.britevik.buyers.activity.R
import com.britevik.components.module.specail.SpecialContent
import com.britevik.widget.circulatebanner.CirculateBanner
import com.britevik.widget.viewpagerindictor.UnderlinePageIndicator
import com.senierr.adapter.internal.ViewHolder
import com.senierr.adapter.internal.ViewHolderWrapper

class BannerAdapter : ViewHolderWrapper<String>() {
    /**
     * Null means the bind does nothing and the banner keeps whatever state it had. The list is
     * read on each bind, so a change shows on the next bind.
     */
    var specialContents: MutableList<SpecialContent>? = null

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val holder: ViewHolder = ViewHolder.create(parent, R.layout.item_home_banner)
        return holder
    }

    override fun onViewRecycled(holder: ViewHolder?) {
        super.onViewRecycled(holder)
        // The holder may be null here, so both the lookup and the stop are null-safe.
        val banner = holder?.getView(R.id.cb_banner) as CirculateBanner?
        banner?.stopTurning()
    }

    override fun onBindViewHolder(holder: ViewHolder, item: String) {
        val banner = holder.getView(R.id.cb_banner) as CirculateBanner
        val indicator = holder.getView(R.id.pi_indicator) as UnderlinePageIndicator

        specialContents?.let {
            banner.setPageIndicatorAlign(CirculateBanner.BannerAlignment.CENTER_HORIZONTAL)
                .setPageTransformer(CirculateBanner.BannerTransformerType.DefaultTransformer)
                .setCanLoop(it.size > 0)
                .setPages(BannerLoader<List<SpecialContent>>(this, banner, indicator), specialContents)

            // With one page or an empty list the indicator is hidden. For example, 3 contents show
            // the indicator and tie it to the banner's ViewPager.
            if (it.size > 1) {
                indicator.visibility = View.VISIBLE
                indicator.setFades(false)
                indicator.setSelectedColor(ContextCompat.getColor(indicator.context, R.color.color_e62e2e))
                indicator.setViewPager(banner.viewPager)

            } else {
                indicator.visibility = View.GONE
            }
            banner.startTurning(3000L)
        }
    }

    override fun getSpanSize(item: String?): Int {
        return Int.MAX_VALUE
    }
}
