/*
 * Banner image loader that draws a Product's prodImgUrl into the page's ImageView. Any other item
 * type, or a null context, leaves the view untouched.
 */
package com.britevik.buyers.home.feature.discover.viewimage

import android.content.Context
import android.widget.ImageView
import com.prirator.widget.banner.loader.ImageLoader
import com.britevik.buyers.home.module.discover.Product
import com.britevik.widget.common.util.ImageLoaderUtil

class ProductImageLoader : ImageLoader() {
    override fun displayImage(context: Context?, any: Any?, imageView: ImageView) {
        if (context != null && any is Product) {
            // Banner items must be Product objects for an image to appear at all.
            ImageLoaderUtil.displaySafeImage(context, any.prodImgUrl, imageView)
        }
    }
}
