/*
 * Image loader for the banner widget. For each page item that is a SpecialContent, it loads
 * adsContent.contentPic with corners sized by widget_home_banner_corner and passes along the
 * DrawableCallback given at construction.
 */
package com.britevik.buyers.home.main.content.banner

import android.content.Context
import android.widget.ImageView
import com.prirator.widget.banner.loader.ImageLoader
import com.britevik.buyers.home.R
import com.britevik.components.module.specail.SpecialContent
import com.britevik.widget.common.util.ImageLoaderUtil
import com.britevik.widget.common.view.DrawableCallback

class BannerImageLoader(bannerLoadListener: DrawableCallback) : ImageLoader() {
    private val loadListener: DrawableCallback = bannerLoadListener

    @Override
    override fun displayImage(context: Context?, imgUrl: Any?, imageView: ImageView) {
        // A null context, or an item that is not a SpecialContent, leaves the ImageView untouched.
        if (null != context && null != imgUrl && imgUrl is SpecialContent)
            ImageLoaderUtil.displayCornerBannerImage(context, imgUrl.adsContent.contentPic, imageView,
                    context.resources.getDimensionPixelSize(R.dimen.widget_home_banner_corner), loadListener)
    }
}
