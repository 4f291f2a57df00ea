/*
 * Posts a plain notification with no image loading. The builder is bound to the channel type on
 * API 26+, filled through buildNotification, and posted at once under the stored id or a fresh
 * one.
 */
package com.britevik.common.notification

import android.os.Build
import android.support.v4.app.NotificationCompat

class TextNotifier : AbstractNotifier() {
    override fun getNotifierTag(): String {
        return TextNotifier::class.java.simpleName
    }

    override fun createNotifier(params: NotifierParams) {
        val builder: NotificationCompat.Builder
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, params.channel?.type.toString())
        } else {
            NotificationCompat.Builder(context)
        }
        // Null when the channel can't be set up on API 26+; the notification is then dropped
        // silently.
        val notifyBuilder = buildNotification(builder, params)
        if (notifyBuilder != null) {
            if (params.useFixedId) {
                notifyWithStoredId(notifyBuilder.build())
            } else {
                notifyWithNewId(notifyBuilder.build())
            }
        }
    }

    companion object {
        @JvmStatic
        fun showNotification(params: NotifierParams) {
            // A new instance is made on each call, so a stored id starts at -1 for that call.
            TextNotifier().createNotifier(params)
        }
    }
}
