package com.britevik.videoplayer

import android.content.Context
import com.britevik.common.SharedPrefs
import com.britevik.common.log.NetworkUtils

object PlayerUtils {

    /** The application, set at start. */
    @JvmField
    var context: Context? = null

    fun isWifiConnected(context: Context?): Boolean = NetworkUtils.isWifiConnected(context)

    /** Videos play by themselves on Wi-Fi, or anywhere once the user has allowed it. */
    fun isAutoPlayAllowed(context: Context?): Boolean =
        isWifiConnected(context) || SharedPrefs.getInstance().getBoolean("isAllowNoWifiVideoPlay", false)

    /**
     * A video's sources are an address, or a map of clarity name to address.
     */
    fun getUrl(videoSources: Array<Any>, index: Int): String {
        val source = videoSources.firstOrNull() ?: return ""
        return if (source is Map<*, *>) source.values.elementAt(index).toString() else source.toString()
    }

    fun getSourceCount(videoSources: Array<Any>): Int = (videoSources.firstOrNull() as? Map<*, *>)?.size ?: 1

    fun getClarityName(videoSources: Array<Any>, index: Int): String =
        (videoSources.firstOrNull() as? Map<*, *>)?.keys?.elementAt(index)?.toString() ?: ""
}
