/*
 * Forwards Mi push SDK log lines to PushUtils under PushManager's tag.
 */
package com.britevik.push

import com.britevik.push.utils.PushUtils
import com.xiaomi.channel.commonutils.logger.LoggerInterface

internal class PushLogger : LoggerInterface {
    /**
     * The SDK's tag is ignored, and every line uses PushManager.TAG.
     */
    override fun setTag(tag: String) {}
    override fun log(content: String) {
        PushUtils.instance.log(PushManager.TAG, content)
    }

    override fun log(content: String, t: Throwable) {
        // The throwable is dropped, and only the message text is logged.
        PushUtils.instance.log(PushManager.TAG, content)
    }
}
