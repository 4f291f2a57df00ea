/*
 * Inflates the banner layout into itself, feeds the banner's contents to the carousel, and wires a
 * loader and click and page listeners that reach back into this view through the companion's
 * accessors. showContent paints the blurred background for one banner. It reuses a cached bitmap
 * while that bitmap is still usable and otherwise loads the picture through Glide into a
 * BannerBlurTarget.
 */
package com.britevik.buyers.home.main.content.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.britevik.buyers.home.R
import com.britevik.buyers.home.module.adapter.Banner
import com.britevik.buyers.home.picsearch.PicSearchCache
import com.britevik.components.module.specail.SpecialContent
import com.bumptech.glide.Glide
import com.prirator.widget.banner.BannerLayout

/**
 * The home feed's header: the banner carousel over a blurred copy of the banner that shows.
 */
class BannerWrapper(context: Context, banner: Banner?) : FrameLayout(context) {

    private val backgroundImage: ImageView by lazy(BackgroundImageLazy(this))
    private val bannerLayout: BannerLayout by lazy(BannerLayoutLazy(this))
    /**
     * Starts false; only setFirstShown in the companion changes it.
     */
    private var firstShown = false

    init {
        // Attached to this view before any lazy view is read, since both lookups search the
        // inflated tree.
        LayoutInflater.from(context).inflate(R.layout.widget_home_banner, this, true)
        val images: List<SpecialContent> = banner?.content ?: emptyList<SpecialContent>()
        // A null banner or an empty list hides the whole header and sets up no carousel.
        if (images.isEmpty()) {
            visibility = View.GONE
        } else {
            // Auto-play is on only when there is more than one image to cycle.
            bannerLayout.setImageLoader(BannerImageLoader(BannerDrawableListener(images, this)))
                    .setData(images)
                    .setAutoPlay(images.size > 1)
                    .start()
            bannerLayout.setOnBannerItemClickListener(BannerItemClickListener(images, this))
            bannerLayout.setOnPageChangeListener(BannerPageChangeListener(images, this))
        }
    }

    companion object {
        fun getBackgroundImage(wrapper: BannerWrapper): ImageView = wrapper.backgroundImage

        fun getBannerLayout(wrapper: BannerWrapper): BannerLayout = wrapper.bannerLayout

        fun isFirstShown(wrapper: BannerWrapper): Boolean = wrapper.firstShown

        fun setFirstShown(wrapper: BannerWrapper, shown: Boolean) {
            wrapper.firstShown = shown
        }

        /**
         * Shows the blurred picture of the given banner behind the carousel, from the cache when
         * it was blurred before.
         */
        fun showContent(wrapper: BannerWrapper, content: SpecialContent) {
            // Without a picture URL the background stays as it was.
            val url = content.adsContent?.contentPic ?: return
            val cached = PicSearchCache.bitmapCache[url]?.get()
            // A cleared reference gives null, and a recycled bitmap can't be drawn; both fall
            // through to a fresh load.
            if (cached != null && !cached.isRecycled) {
                wrapper.backgroundImage.setImageBitmap(cached)
            } else {
                Glide.with(wrapper.context).asBitmap().load(url)
                        .into(BannerBlurTarget(wrapper, url, wrapper.backgroundImage))
            }
        }
    }
}
