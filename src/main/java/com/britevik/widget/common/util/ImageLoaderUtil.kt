/*
 * Wraps Glide requests that load images into ImageViews, and returns without loading when a
 * required context or view is null. Private builders supply RequestOptions (placeholder, rounded
 * corners, or full-size decoding). The nested Headers object wraps remote URLs in a GlideUrl that
 * carries a fixed Referer header. Most loads go straight into the ImageView, but the banner,
 * corner and resource variants use custom targets that also pass the drawable to a
 * DrawableCallback. Glide's memory cache is cleared on the caller's thread and its disk cache on a
 * newly started thread.
 */
package com.britevik.widget.common.util

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.britevik.httpclient.cookie.CookieUtils
import com.britevik.widget.common.R
import com.britevik.widget.common.view.DrawableCallback

object ImageLoaderUtil {

    /**
     * With no error drawable set, Glide also shows this placeholder when the load fails or the
     * model is null.
     */
    private fun buildOptions(resId: Int): RequestOptions {
        return RequestOptions().placeholder(resId)
    }

    private fun buildCornerBannerOptions(corner: Int): RequestOptions {
        return RequestOptions().transforms(RoundedCorners(corner))
    }

    /**
     * SIZE_ORIGINAL on both sides decodes at the source's own pixel size instead of the view's, so
     * a 4000x3000 photo stays 4000x3000 in memory.
     */
    private fun buildProductLargeImageOptions(resId: Int): RequestOptions {
        return RequestOptions().placeholder(resId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
    }

    /**
     * A null imageUrl is still passed to Glide, which treats it as a failed load and leaves the
     * placeholder showing.
     */
    fun displayImage(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(imageUrl).apply(buildOptions(R.drawable.ic_image_loading)).into(imageView)
        }
    }

    fun displayImageWithNoneHolder(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(imageUrl).into(imageView)
        }
    }

    fun displayLocalLargeImage(context: Context?, imageUrl: String?, imageView: ImageView?) {
        // Unlike displayImage, a null or empty URL skips the request entirely, so the view keeps
        // whatever drawable it already had.
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            Glide.with(context).load(imageUrl).apply(buildProductLargeImageOptions(R.drawable.ic_image_loading_large)).into(imageView)
        }
    }

    fun displayProductLargeImage(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            // The empty check above is what lets the !! below hold.
            Glide.with(context).load(Headers.createRefererUrl(imageUrl!!)).apply(buildProductLargeImageOptions(R.drawable.ic_image_loading_large)).into(imageView)
        }
    }

    fun displaySafeImage(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            Glide.with(context).load(Headers.createRefererUrl(imageUrl!!)).apply(buildOptions(R.drawable.ic_image_loading)).into(imageView)
        }
    }

    fun displaySafeImageWithLargeHolder(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            Glide.with(context).load(Headers.createRefererUrl(imageUrl!!)).apply(buildOptions(R.drawable.ic_image_loading_large)).into(imageView)
        }
    }

    fun displaySafeImageWithNoneHolder(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && !TextUtils.isEmpty(imageUrl) && imageView != null) {
            Glide.with(context).load(Headers.createRefererUrl(imageUrl!!)).into(imageView)
        }
    }

    fun displayImage(context: Context?, imageUrl: String?, imageView: ImageView?, holderResId: Int) {
        if (context != null && imageView != null) {
            Glide.with(context).load(imageUrl).apply(buildOptions(holderResId)).into(imageView)
        }
    }

    /**
     * The same chat icon serves as both placeholder and error drawable, and circleCrop applies
     * only to the loaded image.
     */
    fun displayCircleChatImage(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(imageUrl).apply(buildOptions(R.drawable.ic_tm_sys_0).circleCrop().error(R.drawable.ic_tm_sys_0)).into(imageView)
        }
    }

    fun displayCircleImageWithNoneHolder(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(imageUrl).apply(buildOptions(R.drawable.ic_head_default).circleCrop()).into(imageView)
        }
    }

    fun displayCircleChatLocalHeader(context: Context?, headerDrawableResId: Int, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // The resource id is the model, so the circle crop also applies to this local
            // drawable.
            Glide.with(context).load(headerDrawableResId).apply(buildOptions(R.drawable.ic_tm_sys_0).circleCrop().error(R.drawable.ic_tm_sys_0)).into(imageView)
        }
    }

    /**
     * Image loading with the stored cookies sent as request headers
     *
     * @param imageUrl    Image url
     * @param imageView   ImageView
     * @param holderResId Placeholder drawable resource, -1 for none
     */
    fun displayImageWithCookie(imageUrl: String?, imageView: ImageView?, holderResId: Int = -1) {
        if (imageView != null) {
            var headersBuilder = LazyHeaders.Builder()
            // Each stored cookie is formatted as name=value and joined into one Cookie value. With
            // no cookies, the URL is requested with no added headers.
            val cookieValue = CookieUtils.cookies.joinToString("; ") { cookie -> "${cookie.name()}=${cookie.value()}" }
            if (cookieValue.isNotEmpty()) {
                headersBuilder = headersBuilder.addHeader("Cookie", cookieValue)
            }
            // GlideUrl keys Glide's caches by the URL string alone, so a cached image for the same
            // URL is reused whatever cookies were sent.
            val gl = GlideUrl(imageUrl, headersBuilder.build())
            val options = RequestOptions()
            if (holderResId != -1) {
                options.placeholder(holderResId)
            }
            // Glide.with(imageView) ties the request to the view's host, and asBitmap decodes a
            // still image, so an animated GIF shows only its first frame.
            Glide.with(imageView).asBitmap().load(gl).apply(options).into(imageView)
        }
    }

    /**
     * Clear image cache in memory
     */
    fun clearMemory(context: Context?) {
        if (context != null) {
            // Glide requires this call on the main thread.
            Glide.get(context).clearMemory()
        }
    }

    fun displayImage(imageView: ImageView?, resId: Int) {
        if (imageView != null) {
            Glide.with(imageView).load(resId).into(imageView)
        }
    }

    fun displayBannerImage(context: Context?, imageUrl: String?, imageView: ImageView?, bannerLoadListener: DrawableCallback?) {
        if (context != null && imageView != null) {
            // No empty check guards the !!, so callers must pass a non-null imageUrl. Loading into
            // BannerTarget instead of the view is what lets the listener receive the drawable.
            Glide.with(context).load(Headers.createRefererUrl(imageUrl!!)).into(BannerTarget(imageView, bannerLoadListener))
        }
    }

    fun displayCornerBannerImage(context: Context?, imageUrl: String?, imageView: ImageView?, corner: Int, bannerLoadListener: DrawableCallback?) {
        if (context != null && imageView != null) {
            // RoundedCorners takes corner as a radius in pixels of the decoded bitmap. The target
            // decodes at original size, so the visible radius scales with however the view scales
            // the image.
            Glide.with(context).load(Headers.createRefererUrl(imageUrl!!)).apply(buildCornerBannerOptions(corner)).into(CornerImageTarget(imageView, bannerLoadListener))
        }
    }

    /**
     * A null imageView gives a null context, so the four-argument overload does nothing.
     */
    fun displayLocalImageWithMatchParent(imageView: ImageView?, drawableResId: Int) =
            displayLocalImageWithMatchParent(imageView?.context, drawableResId, imageView, null)

    fun displayLocalImageWithMatchParent(context: Context?, drawableResId: Int, imageView: ImageView?, bannerLoadListener: DrawableCallback?) {
        if (context != null && imageView != null) {
            // No placeholder is set, so the view keeps its current drawable until the resource
            // arrives.
            Glide.with(context).load(drawableResId).into(ResourceImageTarget(imageView, bannerLoadListener))
        }
    }

    fun displayChatImage(context: Context?, imageUrl: String?, imageView: ImageView?) {
        if (context != null && imageView != null) {
            // A null URL or a failed load ends on the chat icon, because it is set as the error
            // drawable.
            Glide.with(context).load(imageUrl).apply(buildOptions(R.drawable.ic_tm_sys_0).error(R.drawable.ic_tm_sys_0)).into(imageView)
        }
    }

    fun displayChatLocalHeader(context: Context?, headerDrawableResId: Int, imageView: ImageView?) {
        if (context != null && imageView != null) {
            Glide.with(context).load(headerDrawableResId).apply(buildOptions(R.drawable.ic_tm_sys_0).error(R.drawable.ic_tm_sys_0)).into(imageView)
        }
    }

    fun clearDiskCache(context: Context?) {
        if (context != null) {
            // Each call starts a fresh thread, and calls are neither queued nor joined.
            Thread(ClearDiskCacheTask(context)).start()
        }
    }

    object Headers {

        fun createRefererUrl(url: String): GlideUrl {
            // Every call builds a new GlideUrl with the same fixed Referer header. The header goes
            // out with the request but is not part of the cache key.
            return GlideUrl(url, LazyHeaders.Builder().addHeader("Referer", "http://www.trade-portal.example").build())
        }

    }
}
