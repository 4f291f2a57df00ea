/*
 * Posts a notification with an optional large icon and an expanded big-picture style. The image
 * loads are chained. createNotifier starts the large-icon download, LargeIconCallback sets the
 * icon if one arrived and starts the big-picture download, and BigPictureCallback applies the
 * style, then builds and posts. The builder and params are carried through the callbacks, so
 * posting happens only after both loads finish, whether they succeeded or not.
 */
package com.britevik.common.notification

import android.graphics.Bitmap
import android.os.Build
import android.support.v4.app.NotificationCompat

class RichTextNotifier : AbstractNotifier() {
    override fun getNotifierTag(): String {
        return RichTextNotifier::class.java.simpleName
    }

    override fun createNotifier(params: NotifierParams) {
        val builder: NotificationCompat.Builder
        // On API 26+ the channel id is the channel type's string, matching the channel that
        // buildWithChannel registers.
        builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationCompat.Builder(context, params.channel?.type.toString())
        } else {
            NotificationCompat.Builder(context)
        }
        // 先加载大图标，完成后再加载大图并发出通知
        loadImage(params.largeIconUrl, LargeIconCallback(this, builder, params))
    }

    class LargeIconCallback internal constructor(val notifier: RichTextNotifier,
                                                 val builder: NotificationCompat.Builder,
                                                 val params: NotifierParams
    ) : BitmapCallback {
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            if (bitmap != null) {
                builder.setLargeIcon(bitmap)
            }
            // Runs even when the icon failed, so a missing large icon never blocks the
            // notification.
            notifier.loadImage(params.bigPictureUrl, BigPictureCallback(this))
        }

    }

    class BigPictureCallback internal constructor(private val owner: LargeIconCallback) : BitmapCallback {
        override fun onBitmapLoaded(bitmap: Bitmap?) {
            if (bitmap != null) {
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                // A null or empty bigPictureTitle falls back to contentTitle, and a null or empty
                // bigPictureSummary falls back to contentText.
                bigPictureStyle.setBigContentTitle(if (!owner.params.bigPictureTitle.isNullOrEmpty()) owner.params.bigPictureTitle else owner.params.contentTitle
                )
                bigPictureStyle.setSummaryText(if (!owner.params.bigPictureSummary.isNullOrEmpty()) owner.params.bigPictureSummary else owner.params.contentText
                )
                bigPictureStyle.bigPicture(bitmap)
                owner.builder.setStyle(bigPictureStyle)
            }
            val notifyBuilder =
                    owner.notifier.buildNotification(owner.builder, owner.params)
            // Null when no channel could be set up on API 26+; then nothing is posted.
            if (notifyBuilder != null) {
                if (owner.params.useFixedId) {
                    owner.notifier.notifyWithStoredId(notifyBuilder.build())
                } else {
                    owner.notifier.notifyWithNewId(notifyBuilder.build())
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun showNotification(params: NotifierParams) {
            // A new instance is made on each call, so its notificationId starts at -1.
            RichTextNotifier().createNotifier(params)
        }

    }
}
