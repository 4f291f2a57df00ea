/*
 * Registers with Xiaomi push using the MI_APP_ID and MI_APP_KEY values from PushUtils.getMetaData.
 * A null context, or either value missing or empty, registers nothing and reports nothing.
 */
package com.britevik.push.thirdparty.mi

import android.content.Context
import android.text.TextUtils
import com.britevik.push.utils.PushUtils
import com.xiaomi.mipush.sdk.MiPushClient

object MiInitializer {
    var tag: String = "InitMi"

    fun start(context: Context?) {
        if (context == null) return
        PushUtils.log(tag, "Mi begin to start")

        val appId = PushUtils.getMetaData(context, "MI_APP_ID")

        val appKey = PushUtils.getMetaData(context, "MI_APP_KEY")

        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            MiPushClient.registerPush(context, appId, appKey)
        }
    }
}
