/*
 * Receives push broadcasts and dispatches them by the receive_type extra. Registration results
 * either go to onRegisterResult or, without a token, trigger a new push start. Messages must first
 * pass a product check, then go to the click or pass-through handler. Subclasses supply only the
 * three callbacks, and broadcasts of any other type are ignored.
 */
package com.britevik.push.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.britevik.common.CommonConfig
import com.britevik.push.PushManager
import com.britevik.push.model.PushMessage
import com.britevik.push.model.PushWay
import com.britevik.push.utils.PushUtils

/**
 * 封装了消息推送的通用逻辑，简化了外层处理，子类只需实现3个抽象方法，即可完成对消息推送的处理
 */
abstract class BasePushReceiver : BroadcastReceiver() {

    companion object {
        const val TAG = "BasePushReceiver"
        /**
         * 接收KEY标识
         */
        const val ACTION_PUSH = "com.mic.action.PUSH"

        /**
         * 接收的TYPE，具体值
         */
        const val KEY_RECEIVE_TYPE = "receive_type"

        /**
         * 注册的KEY
         */
        const val KEY_REGISTER = "register"

        /**
         * 注册回调的TYPE
         */
        const val TYPE_REGISTER = "type_register"

        /**
         * 消息的key
         */
        const val KEY_MESSAGE = "message"

        /**
         * 消息回调的TYPE
         */
        const val TYPE_MESSAGE = "type_message"
    }


    override fun onReceive(context: Context, intent: Intent?) {
        intent ?: return

        val receiverType = intent.getStringExtra(KEY_RECEIVE_TYPE)
        // The comparison ignores case, and a missing type matches neither branch.
        if (TYPE_REGISTER.equals(receiverType, true)) {

            // 注册回调
            val pushWay = intent.getParcelableExtra<PushWay>(KEY_REGISTER)
            // When pushWay is null, the text is null and PushUtils.log writes nothing.
            PushUtils.log(TAG, pushWay?.toString())

            // 如果token为空则需要重试注册
            if (pushWay == null || TextUtils.isEmpty(pushWay.token)) {
                PushUtils.log(TAG, "onReceive fail to get token,type : ${pushWay?.type}! ")
                // Turns this type's switch off (with a null type when pushWay itself is null),
                // then calls startPush again to retry registration.
                PushManager.setPushSwitch(pushWay?.type, false)
                PushManager.startPush(context)
            } else {
                PushUtils.log(TAG, "onReceive get token success ")
                onRegisterResult(context, pushWay)
            }
        } else if (TYPE_MESSAGE.equals(receiverType, true)) {

            // 消息回调
            val pushMessage = intent.getParcelableExtra<PushMessage>(KEY_MESSAGE)
            if (pushMessage == null) {
                PushUtils.log(TAG, "onReceive pushMessage is null,return! ")
                return
            }

            val paramsMap = pushMessage.extra
            // prod is null when the extra map or its "prod" key is missing.
            val prod = paramsMap?.get("prod")
            val config = CommonConfig.getInstance().productName
            PushUtils.log(TAG, pushMessage.toString())

            // 检查产品
            if (!TextUtils.equals(config.toString(), prod)) {
                PushUtils.log(TAG, "onReceive unable to send broadcast,because the product not right!mProductName : $config,prod : $prod")
                return
            } else {
                PushUtils.log(TAG, "onReceive start to send broadcast,mProductName : $config,prod : $prod ")
            }
            // clicked picks the handler: true means a tapped notification, false a pass-through
            // message.
            if (pushMessage.clicked) {
                onNotificationMessageClicked(context, pushMessage)
            } else {
                onThroughMessageReceived(context, pushMessage)
            }
        }
    }

    /**
     * 处理注册回调
     *
     * @param context 上下文
     * @param pushWay 推送方式
     */
    abstract fun onRegisterResult(context: Context, pushWay: PushWay)

    /**
     * 点击消息，此回调只在通知栏消息点击后触发，可用于打开指定页面
     *
     * @param context     上下文
     * @param pushMessage 消息类，包含了各种参数
     */
    abstract fun onNotificationMessageClicked(context: Context, pushMessage: PushMessage)

    /**
     * 透传消息
     *
     * @param context     上下文
     * @param pushMessage 消息类，包含了各种参数
     */
    abstract fun onThroughMessageReceived(context: Context, pushMessage: PushMessage)
}
