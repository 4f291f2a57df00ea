package com.britevik.buyers.home.main.content.banner

import android.graphics.drawable.Drawable
import com.britevik.widget.common.util.CommonUtils
import com.britevik.widget.common.view.DrawableCallback

/**
 * Called for each banner image load. It sizes the banner and triggers the first content display.
 */
internal class BannerDrawableListener(images: List<*>, wrapper: BannerWrapper) : DrawableCallback {
    internal val images: List<*> = images
    internal val wrapper: BannerWrapper = wrapper

    @Override
    override fun onDrawableLoaded(drawable: Drawable) {
        // A non-fixed banner height is replaced by one scaled to the loaded image
        if (BannerWrapper.getBannerLayout(wrapper).layoutParams != null && BannerWrapper.getBannerLayout(wrapper).layoutParams.height < 0)
            BannerWrapper.getBannerLayout(wrapper).layoutParams.height = CommonUtils.getScaledHeight(wrapper.context, drawable.intrinsicWidth, drawable.intrinsicHeight)
        // The first banner's content is shown once, shortly after the first image arrives
        if (images.size > 0 && !BannerWrapper.isFirstShown(wrapper)) {
            // The flag is set before posting, so later loads never post a second time.
            BannerWrapper.setFirstShown(wrapper, true)
            BannerWrapper.getBackgroundImage(wrapper).postDelayed(FirstBannerShowRunnable(this), 400L)
        }
    }
}
