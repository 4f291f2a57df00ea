package com.britevik.push.utils

import android.os.Build

/**
 * Tells the phone maker's system apart, for the maker's own push channel.
 */
object RomUtil {

    fun isMiRom(): Boolean = "xiaomi".equals(Build.MANUFACTURER, true)

    fun isHuaweiRom(): Boolean = "huawei".equals(Build.MANUFACTURER, true)

    /**
     * No Huawei push SDK is in the app.
     */
    fun canHuaWeiPush(): Boolean = false
}
