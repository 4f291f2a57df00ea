/*
 * Receives a decoded image, or null when loading or decoding failed.
 */
package com.britevik.common.notification

import android.graphics.Bitmap

interface BitmapCallback {
    fun onBitmapLoaded(bitmap: Bitmap?)
}
