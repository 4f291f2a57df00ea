package com.britevik.buyers.activity.home.adapter

import android.graphics.drawable.Drawable
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.DrawableCallback

/**
 * Only a negative height is replaced, so the first loaded image fixes the banner height and later
 * images leave it unchanged.
 */
class BannerSizeCallback(private val holder: BannerLoader<*>) : DrawableCallback {

    override fun onDrawableLoaded(drawable: Drawable) {
        val banner = holder.banner
        // A negative height (wrap/match) is replaced by one derived from the image's aspect ratio
        if (banner.layoutParams != null && banner.layoutParams.height < 0) {
            banner.layoutParams.height = CommonUtils.getScaledHeight(banner.context, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight())
        }
    }
}
