/*
 * Glide CustomViewTarget on an ImageView that turns a loaded banner bitmap into BannerWrapper's
 * background. The failure and clear callbacks are empty, so the previous background stays as it
 * was.
 */
package com.britevik.buyers.home.main.content.banner

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.britevik.buyers.home.picsearch.PicSearchCache
import com.britevik.widget.common.util.ImageFileUtil
import java.lang.ref.SoftReference

/**
 * bannerUrl is used only as the cache key.
 */
class BannerBlurTarget(wrapper: BannerWrapper, bannerUrl: String, view: ImageView) : CustomViewTarget<ImageView, Bitmap>(view) {
    private val wrapper: BannerWrapper = wrapper
    private val bannerUrl: String = bannerUrl

    // A blurred copy of the banner is cached by URL and becomes the background
    @Override
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bluredBitmap = ImageFileUtil.blur(wrapper.context, resource, 25, 1.0f / 8.0f)
        // The cache holds a SoftReference, so the blurred bitmap can be reclaimed under memory
        // pressure, and readers of the cache must handle a null get().
        PicSearchCache.bitmapCache.put(bannerUrl, SoftReference<Bitmap>(bluredBitmap))
        if (bluredBitmap != null && !bluredBitmap.isRecycled()) {
            BannerWrapper.getBackgroundImage(wrapper).setImageBitmap(bluredBitmap)
        }
    }

    @Override
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    @Override
    override fun onResourceCleared(placeholder: Drawable?) {
    }

}
