/*
 * Builds and posts Android notifications from NotifierParams. A subclass creates a
 * NotificationCompat.Builder and passes it to buildNotification. On API 26+ that call first
 * registers a notification channel; on older versions it sets default light, sound and vibration
 * flags. Both paths then fill in the shared content fields through applyParams. The finished
 * notification is posted under the id kept in notificationId or under a fresh random id, and
 * images are fetched through Glide as files and returned through a BitmapCallback.
 */
package com.britevik.common.notification

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.app.Notification
import android.os.Build
import android.support.v4.app.NotificationCompat
import com.bumptech.glide.Glide
import com.britevik.common.CommonConfig
import com.britevik.common.NotifyType
import com.britevik.common.log.Logger2
import java.util.Random

abstract class AbstractNotifier {
    /**
     * -1 means no id has been chosen yet; notifyWithStoredId fills it on first use and
     * resetNotificationId clears it, per instance.
     */
    var notificationId: Int
    protected var context: Context
    protected val notificationManager: NotificationManager
    /**
     * Seeded with the current time; supplies both the stored id and the one-off ids.
     */
    protected val random = Random(System.currentTimeMillis())
    protected abstract fun getNotifierTag(): String

    @TargetApi(26)
    private fun buildWithChannel(builder: NotificationCompat.Builder, params: NotifierParams): NotificationCompat.Builder? {
        if (params.channel?.type != null && params.channel?.nameRes != -1) {
            var importance = params.importance
            // Update 专用Channel不需要声音和震动，importance也要修改
            if (params.channel?.type == NotifyType.UPDATE) {
                importance = NotificationManager.IMPORTANCE_LOW
            }
            // The enum's string form is also what the subclasses pass to the Builder constructor,
            // so the builder points at this channel.
            val channelId = params.channel?.type.toString()
            val channelName = context.getString(params.channel?.nameRes!!)
            val channel = NotificationChannel(channelId, channelName, importance)
            channel.enableLights(true)
            if (params.channel?.type == NotifyType.UPDATE) {
                channel.setSound(null, null)
                channel.enableVibration(false)
            } else {
                // Sound is cleared only when hasSound is false; otherwise the channel keeps its
                // default sound.
                if (!params.hasSound) {
                    channel.setSound(null, null)
                }
                if (params.isVibrate) {
                    channel.enableVibration(true)
                }
            }
            // Android ignores a later importance or sound change for a channel id that already
            // exists, so the first settings registered for a type stay in effect.
            notificationManager.createNotificationChannel(channel)
            applyParams(builder, params)
            return builder
        }
        return null
    }

    /**
     * Shared by both API paths. A color of -1 means no color is set; params.color is the colour itself. Actions without a
     * pendingIntent are skipped. The ticker repeats the content text.
     */
    private fun applyParams(builder: NotificationCompat.Builder, params: NotifierParams): NotificationCompat.Builder {
        builder.setSmallIcon(params.smallIcon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (params.color != -1) {
                builder.color = params.color
            }
        }
        val remoteViews = params.remoteViews
        if (remoteViews != null) {
            builder.setContent(remoteViews)
        }
        builder.setContentTitle(params.contentTitle)
        builder.setContentText(params.contentText)
        builder.setAutoCancel(true)
        builder.setOngoing(params.ongoing)
        builder.setWhen(System.currentTimeMillis())
        builder.setTicker(params.contentText)
        builder.setContentIntent(params.contentIntent)
        val actions = params.actions
        if (actions != null) {
            for (action in actions) {
                val pendingIntent = action.pendingIntent
                if (pendingIntent != null) {
                    builder.addAction(action.iconResId, action.title, pendingIntent)
                }
            }
        }
        return builder
    }

    /**
     * Pre-O path. Example: a non-UPDATE notification with hasSound true and isVibrate false gets
     * DEFAULT_LIGHTS or DEFAULT_SOUND; an UPDATE one always gets only DEFAULT_LIGHTS.
     */
    private fun applyDefaults(builder: NotificationCompat.Builder, params: NotifierParams): NotificationCompat.Builder {
        var flags = Notification.DEFAULT_LIGHTS
        if (params.channel?.type != NotifyType.UPDATE) {
            if (params.hasSound) {
                flags = flags or Notification.DEFAULT_SOUND
            }
            if (params.isVibrate) {
                flags = flags or Notification.DEFAULT_VIBRATE
            }
        }
        builder.setDefaults(flags)
        return applyParams(builder, params)
    }

    /**
     * Null only on the API 26+ path when no channel could be set up; the pre-O path always returns
     * the builder.
     */
    protected fun buildNotification(notifyBuilder: NotificationCompat.Builder, notifyParams: NotifierParams): NotificationCompat.Builder? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildWithChannel(notifyBuilder, notifyParams)
        } else {
            applyDefaults(notifyBuilder, notifyParams)
        }
    }

    /**
     * Reusing one id makes each later post replace the earlier notification from this instance.
     */
    protected fun notifyWithStoredId(notification: Notification) {
        // 首次使用时生成并记录固定ID，之后的通知都复用它
        if (notificationId == -1) {
            notificationId = random.nextInt()
            Logger2.log(getNotifierTag(), notificationId.toString())
        }
        notificationManager.notify(notificationId, notification)
    }

    /**
     * Each call posts a separate notification, since the id is drawn anew and never stored.
     */
    protected fun notifyWithNewId(notification: Notification) {
        var id = random.nextInt()
        notificationManager.notify(id, notification)
    }

    /**
     * Downloads the image into Glide's file cache. BigPictureFileListener then decodes it and
     * calls the callback once with the bitmap or null.
     */
    protected fun loadImage(url: String?, callback: BitmapCallback) {
        val requestManager = Glide.with(context)
        val downloadRequest = requestManager.downloadOnly()
        downloadRequest
                .load(url)
                .listener(BigPictureFileListener(callback))
                .submit()
    }

    abstract fun createNotifier(params: NotifierParams)

    fun resetNotificationId() {
        notificationId = -1
    }

    /**
     * Runs before any subclass initializer, so context and notificationManager are ready when
     * createNotifier is called.
     */
    init {
        notificationId = -1
        context = CommonConfig.getInstance().context
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
}
