/*
 * Shared constants and mutable state for picture search: size bounds, request codes, a key name, a
 * scale and a bitmap cache.
 */
package com.britevik.buyers.home.picsearch

import android.graphics.Bitmap
import java.lang.ref.SoftReference

object PicSearchCache {
    const val MIN_SIZE: Float = 100F
    const val MAX_SIZE: Float = 500F
    const val REQUEST_PICK_IMAGE: Int = 100
    const val REQUEST_TAKE_PHOTO = 101

    const val NEW_TAG_SHOW_TIME_KEY = "PicSearchNewTagShowTime"

    var scale: Float = 0F
    /**
     * Soft references can be cleared under memory pressure, so get() may return null.
     */
    val bitmapCache = HashMap<String, SoftReference<Bitmap>>()
}
