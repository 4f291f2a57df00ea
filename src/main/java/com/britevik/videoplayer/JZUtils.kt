/*
 * Reads PlayerUtils' context, and throws if that context has not been set yet.
 */
package com.britevik.videoplayer

import android.content.Context

object JZUtils {
    val context: Context
        get() = PlayerUtils.context!!
}
