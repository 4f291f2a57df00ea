/*
 * Configures and starts one push channel for the app, and relays push events as broadcasts to the
 * app's own package. init must run first, because it stores the application and the PushConfig
 * that startPush, the is*Enabled checks and setPushSwitch read, and calling those earlier throws
 * on the uninitialized lateinit. Register tokens and messages, including string extras from a
 * launching activity's intent, go out with one action and a receive_type extra that names the
 * payload.
 */
package com.britevik.push

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import com.britevik.common.CommonConfig
import com.britevik.push.model.PushConfig
import com.britevik.push.model.PushMessage
import com.britevik.push.model.PushWay
import com.britevik.push.thirdparty.fcm.FcmInitializer
import com.britevik.push.thirdparty.mi.MiInitializer
import com.britevik.push.utils.PushUtils
import com.britevik.push.utils.RomUtil
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager
import com.xiaomi.mipush.sdk.Logger

object PushManager {
    const val TAG = "PushManager"

    var application: Application? = null

    private lateinit var pushConfig: PushConfig

    @JvmStatic
    fun initWithDefaults(application: Application?) {
        // huaweiEnabled is left at whatever PushConfig defaults to.
        init(application, PushConfig().apply {
            fcmEnabled = true
            miEnabled = true
            xgEnabled = true
        })
    }

    @JvmStatic
    fun init(application: Application?, pushConfig: PushConfig) {
        // A null application throws before any state is stored.
        if (null == application) {
            throw IllegalArgumentException("Context and pushConfig must not be null!")
        }

        PushManager.application = application
        PushManager.pushConfig = pushConfig

        val commonConfig = CommonConfig.getInstance()
        XGPushConfig.enableDebug(application, commonConfig.isDebug)
        Logger.setLogger(application, PushLogger())
        startPush(application)
    }

    // Starts the first usable channel in order: FCM, Mi, Huawei, XG.
    fun startPush(context: Context) {
        // Branches exclude one another, and if no condition holds nothing starts. For example,
        // with the defaults on a Mi ROM device without Play Services, Mi starts and XG does not.
        when {
            (pushConfig.fcmEnabled && PushUtils.instance.isPlayServicesAvailable(context)) -> startFcmPush(context)
            isMiPushEnabled() -> startMiPush(context)
            isHuaweiPushEnabled() -> startHuaweiPush(context)
            isXgPushEnabled() -> startXgPush(context)
        }
    }

    fun isHuaweiPushEnabled(): Boolean {
        return pushConfig.huaweiEnabled && RomUtil.isHuaweiRom() && RomUtil.canHuaWeiPush()
    }

    fun isMiPushEnabled(): Boolean {
        return pushConfig.miEnabled && RomUtil.isMiRom()
    }

    fun isXgPushEnabled(): Boolean {
        return pushConfig.xgEnabled
    }

    fun startXgPush(context: Context?) {
        // A null context returns before logging or registering.
        context ?: return
        PushUtils.instance.log(TAG, "XG begin to start")
        XGPushManager.registerPush(context)
    }

    fun startMiPush(context: Context?) {
        context ?: return
        PushUtils.instance.log(TAG, "Mi begin to start")
        MiInitializer.start(context)
    }

    fun startFcmPush(context: Context?) {
        context ?: return
        PushUtils.instance.log(TAG, "FCM begin to start")
        FcmInitializer.init(context)
    }

    fun startHuaweiPush(context: Context?) {
        // Does nothing.
    }

    @JvmStatic
    fun dispatchIntentExtras(activity: Activity?) {
        activity ?: return
        val extra = activity.intent?.extras
        // Null or empty extras give size 0 and skip the block, so the !! below cannot throw.
        if (extra?.size() ?: 0 > 0) {
            val extraMap = HashMap<String, String>()
            for (key in extra!!.keySet()) {
                val value = extra[key]
                // Values that are not strings, such as numbers or nested bundles, are dropped.
                if (value is String) {
                    extraMap[key] = value
                }
            }

            if (extraMap.size > 0) {
                // Sent as a clicked message with an empty title and content, carrying only the
                // extras.
                sendMessageBroadcast(activity, "", "", extraMap, true)
            }
        }
    }

    @JvmStatic
    fun sendRegisterBroadcast(context: Context, type: Int, token: String?) {
        val intent = Intent()
        intent.action = "com.mic.action.PUSH"
        // setPackage limits delivery to receivers inside this app's own package.
        intent.setPackage(context.packageName)
        intent.putExtra("receive_type", "type_register")
        val pushToken = PushWay().apply {
            this.type = type
            this.token = token
        }
        // Receivers tell payloads apart by receive_type and read this one under the "register"
        // key.
        intent.putExtra("register", pushToken)
        context.sendBroadcast(intent)
    }

    @JvmStatic
    fun sendMessageBroadcast(context: Context, title: String?, content: String?, extra: Map<String, String>, clicked: Boolean) {
        val intent = Intent()
        intent.action = "com.mic.action.PUSH"
        intent.setPackage(context.packageName)
        intent.putExtra("receive_type", "type_message")
        val message = PushMessage().apply {
            this.title = title
            this.content = content
            this.extra = extra
            this.clicked = clicked
        }
        intent.putExtra("message", message)
        context.sendBroadcast(intent)
    }

    // Type codes: 2 FCM, 3 Mi, 4 Huawei, 0 XG.
    fun setPushSwitch(type: Int?, enabled: Boolean) {
        // Null and unknown codes change nothing. This only edits the config, and it starts or
        // stops no channel itself.
        when (type) {
            2 -> pushConfig.fcmEnabled = enabled
            3 -> pushConfig.miEnabled = enabled
            4 -> pushConfig.huaweiEnabled = enabled
            0 -> pushConfig.xgEnabled = enabled
        }
    }
}
