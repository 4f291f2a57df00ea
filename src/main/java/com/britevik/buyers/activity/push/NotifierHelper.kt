/*
 * Turns push message parameter maps into system notifications and keeps one reusable ongoing
 * update notification. showNotify and showNotifyWithoutPic follow the same path: they pick a link
 * tag, map it through NotifyLinkGroup to a channel, build NotifierParams, and attach a
 * PendingIntent. Which PendingIntent they attach depends on whether PushMessageNavigator reports
 * the activity as in visible. The update notification keeps its TextNotifier in a field that the
 * first showUpdateNotify creates, so cancelNotify has an effect only after that call.
 */
package com.britevik.buyers.activity.push

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import android.widget.RemoteViews
import com.britevik.buyers.activity.LoadingActivity
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.buyers.activity.module.push.MessageType
import com.britevik.buyers.activity.module.push.NotifyLinkGroup
import com.britevik.common.CommonConfig
import com.britevik.common.NotifyChannel
import com.britevik.common.channel.ChannelBuilder
import com.britevik.common.notification.NotifierParams
import com.britevik.common.notification.RichTextNotifier
import com.britevik.common.notification.TextNotifier
import com.britevik.push.utils.PushUtils
import com.britevik.widget.common.util.ParcelUtil
import kotlin.jvm.JvmStatic

object NotifierHelper {
    private const val TAG = "NotifierHelper"
    @SuppressLint("StaticFieldLeak")
    private var notifier: TextNotifier? = null

    @JvmStatic
    fun showNotify(params: MutableMap<String, String>) {
        // Without a "link" key nothing is posted, even when title and content are present.
        if (params.containsKey("link")) {
            var link = MessageType.getValueByTag(params["link"])
            // A non-empty "link_1" overrides "link". For example, link=A with link_1=B resolves to
            // the value for B, while an empty link_1 keeps A.
            if (params.containsKey("link_1") && !TextUtils.isEmpty(params["link_1"])) {
                link = MessageType.getValueByTag(params["link_1"])
            }
            val channelBuilder = ChannelBuilder()
            val notifyLinkGroup = NotifyLinkGroup.getGroupByLink(link)
            val channelType = NotifyLinkGroup.LinkGroupToChannelMap.get(notifyLinkGroup)
            // When the group has no mapped channel, the ChannelBuilder is still passed on, just
            // without setChannel, and only the log records the miss.
            if (channelType != null) {
                channelBuilder.setChannel(channelType)
                PushUtils.instance.log(TAG, "showNotify NotifyLinkGroup = $channelType")
            } else {
                PushUtils.instance.log(TAG, "showNotify NotifyLinkGroup = null")
            }

            // The content intent is chosen at build time: the launcher intent to LoadingActivity
            // when PushMessageNavigator.isActivityInVisible() is true, otherwise
            // MessageHandleActivity. Both carry the full params map.
            val config = NotifierParams.Builder()
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(BuyerApplication.getAppContext().resources.getColor(R.color.color_e62e2e))
                .setTitle(params["title"])
                .setContent(params["content"])
                .setPic(params["pic"])
                .setBigPic(params["bigPic"])
                .setBigTitle(params["bigTitle"])
                .setBigContent(params["bigContent"])
                .setExtras(channelBuilder.build())
                .setContentIntent(if (PushMessageNavigator.isActivityInVisible()) createLaunchIntent(params) else createMessageIntent(params))
                .build()
            // Rich variant because pic, bigPic, bigTitle and bigContent are set; keys absent from
            // params pass null to the builder.
            RichTextNotifier.showNotification(config)
        }
    }

    @JvmStatic
    fun showNotifyWithoutPic(params: MutableMap<String, String>) {
        // Same link and channel resolution as showNotify, but without the picture and big-style
        // fields, and posted through TextNotifier.
        if (params.containsKey("link")) {
            var link = MessageType.getValueByTag(params["link"])
            if (params.containsKey("link_1") && !TextUtils.isEmpty(params["link_1"])) {
                link = MessageType.getValueByTag(params["link_1"])
            }
            val channelBuilder = ChannelBuilder()
            val notifyLinkGroup = NotifyLinkGroup.getGroupByLink(link)
            val channelType = NotifyLinkGroup.LinkGroupToChannelMap.get(notifyLinkGroup)
            if (channelType != null) {
                channelBuilder.setChannel(channelType)
                PushUtils.instance.log(TAG, "showNotify NotifyLinkGroup = $channelType")
            } else {
                PushUtils.instance.log(TAG, "showNotify NotifyLinkGroup = null")
            }
            val config = NotifierParams.Builder()
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(BuyerApplication.getAppContext().resources.getColor(R.color.color_e62e2e))
                .setTitle(params["title"])
                .setContent(params["content"])
                .setExtras(channelBuilder.build())
                .setContentIntent(if (PushMessageNavigator.isActivityInVisible()) createLaunchIntent(params) else createMessageIntent(params))
                .build()
            TextNotifier.showNotification(config)
        }
    }

    /**
     * A MAIN/LAUNCHER intent pinned to LoadingActivity by an explicit component, so the message
     * params travel through app start.
     */
    private fun createLaunchIntent(params: MutableMap<String, String>): PendingIntent {

        val launch = Intent().apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
        }
        // The params are copied into MessageParamsMap and marshalled with ParcelUtil into the
        // "messageParam" extra. createMessageIntent uses the same key, so receivers read both
        // paths alike.
        val messageParamsMap = MessageParamsMap()
        messageParamsMap.putAll(params)
        launch.putExtra("messageParam", ParcelUtil.marshall(messageParamsMap))
        launch.component = ComponentName(BuyerApplication.getAppContext().packageName, LoadingActivity::class.java.name)
        // The uptime-based request code gives successive notifications distinct PendingIntents.
        // With a shared code and equal intents, FLAG_UPDATE_CURRENT would overwrite earlier
        // notifications' extras with the newest params.
        return PendingIntent.getActivity(
            BuyerApplication.getAppContext(),
            SystemClock.uptimeMillis().toInt(),
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Targets MessageHandleActivity directly. SINGLE_TOP reuses that activity if it is already on
     * top instead of stacking another one.
     */
    private fun createMessageIntent(params: MutableMap<String, String>): PendingIntent {
        val launch = Intent()
        launch.setClass(BuyerApplication.getAppContext(), MessageHandleActivity::class.java)
        val messageParamsMap = MessageParamsMap()
        messageParamsMap.putAll(params)
        launch.putExtra("messageParam", ParcelUtil.marshall(messageParamsMap))
        launch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        return PendingIntent.getActivity(
            BuyerApplication.getAppContext(),
            SystemClock.uptimeMillis().toInt(),
            launch,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Does nothing until showUpdateNotify has created the notifier.
     */
    fun cancelNotify() {
        notifier?.resetNotificationId()
    }

    /**
     * Posts or refreshes the ongoing update notification on NotifyChannel.UPDATE, reusing one
     * TextNotifier across calls. The title is always the app name, and views becomes the custom
     * content view.
     */
    fun showUpdateNotify(content: String?, views: RemoteViews?) {
        if (notifier == null) {
            notifier = TextNotifier()
        }
        val paramsBuilder = NotifierParams.Builder()
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(BuyerApplication.getAppContext().resources.getColor(R.color.color_e62e2e))
                .setTitle(CommonConfig.getInstance().context.getString(R.string.app_name))
                .setContent(content)
        val channelBuilder = ChannelBuilder()
        channelBuilder.setChannel(NotifyChannel.UPDATE)
        val config = paramsBuilder.setExtras(channelBuilder.build())
                .setCustomContentView(views)
                .setOngoing(true)
                .setContentIntent(createFlagIntent(CommonConfig.getInstance().context))
                .build()
        notifier?.createNotifier(config)
    }

    /**
     * Sets only the SINGLE_TOP flag, and builds the PendingIntent immutable with the same
     * uptime-based request code as the other builders.
     */
    private fun createFlagIntent(context: Context): PendingIntent {
        val launch = Intent()
        launch.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        return PendingIntent.getActivity(
                context,
                SystemClock.uptimeMillis().toInt(),
                launch,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Packs the ids into one single-quoted string. For example, userId=7, chatId=9, chatName=Bob
     * gives {uID:'7',cID:'9',cUN:'Bob'}.
     */
    fun showChatNotify(title: String, content: String, link: MessageType, mId: String, userId: String, chatId: String, chatName: String) {
        dispatchNotify(title, content, link, "{uID:'$userId',cID:'$chatId',cUN:'$chatName'}", mId)
    }

    /**
     * Same as showChatNotify plus an unquoted time field: time=1000 appends ,time:1000 before the
     * closing brace.
     */
    fun showChatNotifyWithTime(title: String, content: String, link: MessageType, mId: String, userId: String, chatId: String, chatName: String, time: Long) {
        dispatchNotify(title, content, link, "{uID:'$userId',cID:'$chatId',cUN:'$chatName',time:$time}", mId)
    }

    // Currently does nothing with the chat notification data.
    private fun dispatchNotify(title: String, content: String, link: MessageType, chatInfo: String, mId: String) {
    }

}
