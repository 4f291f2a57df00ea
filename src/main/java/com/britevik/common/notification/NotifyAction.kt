/*
 * Data for one notification button, read by AbstractNotifier.applyParams.
 */
package com.britevik.common.notification

import android.app.PendingIntent
import android.support.annotation.DrawableRes

class NotifyAction {
    /**
     * 显示在通知上的标题
     */
    var title: String? = null

    /**
     * 显示在通知上的Icon
     */
    @DrawableRes
    var iconResId = -1

    /**
     * 点击该动作时触发的PendingIntent，为空时不添加该动作
     */
    var pendingIntent: PendingIntent? = null
}
