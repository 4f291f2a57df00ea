/*
 * Runnable that clears Glide's disk cache, which Glide only allows off the main thread.
 */
package com.britevik.widget.common.util

import android.content.Context
import com.bumptech.glide.Glide

internal class ClearDiskCacheTask(private val context: Context) : Runnable {
    override fun run() {
        Glide.get(context).clearDiskCache()
    }
}
