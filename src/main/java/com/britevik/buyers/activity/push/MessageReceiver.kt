/*
 * Turns push callbacks into app actions. A notification click whose extras pass
 * PushMessageNavigator.checkCommonParams is repackaged as a parceled MessageParamsMap under
 * "messageParam". It is then routed either through LoadingActivity or through
 * MessageHandleActivity, which passes it on to PushMessageNavigator.autoIntent. Pass-through
 * messages are shown as local notifications through NotifierHelper. A new push token is sent to
 * the server through MemberApi.
 */
package com.britevik.buyers.activity.push

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.britevik.buyers.activity.LoadingActivity
import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.buyers.activity.event.IntentKeys
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.common.log.Logger2
import com.britevik.httpclient.ResponseCallback
import com.britevik.push.internal.BasePushReceiver
import com.britevik.push.model.PushMessage
import com.britevik.push.model.PushWay
import com.britevik.widget.common.util.ParcelUtil

class MessageReceiver : BasePushReceiver() {
    override fun onNotificationMessageClicked(context: Context, pushMessage: PushMessage) {
        if (PushMessageNavigator.checkCommonParams(pushMessage.extra) && pushMessage.extra != null) {
            // When isActivityInVisible is true, the app is started through its launcher entry
            // (MAIN action, LAUNCHER category, LoadingActivity as component) with the params
            // attached. Otherwise MessageHandleActivity receives them directly. Both branches use
            // the same "messageParam" key, so the map is read the same way afterwards.
            if (PushMessageNavigator.isActivityInVisible()) {
                val intent = Intent()
                intent.action = "android.intent.action.MAIN"
                intent.addCategory("android.intent.category.LAUNCHER")
                MessageParamsMap().apply {
                    map = pushMessage.extra
                    val parcel = ParcelUtil.marshall(this)
                    intent.putExtra("messageParam", parcel)
                }
                intent.component = ComponentName(context.packageName, LoadingActivity::class.java.name)
                // A receiver context is not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start one from here.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            } else {
                val intent = Intent()
                // The intent's class is bound to the application context, while the start still
                // goes through the receiver's context.
                intent.setClass(BuyerApplication.getAppContext(), MessageHandleActivity::class.java)
                MessageParamsMap().apply {
                    map = pushMessage.extra
                    val parcel = ParcelUtil.marshall(this)
                    intent.putExtra("messageParam", parcel)
                }
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }
        }
    }

    override fun onThroughMessageReceived(context: Context, pushMessage: PushMessage) {
        if (PushMessageNavigator.checkCommonParams(pushMessage.extra)) {
            val params = pushMessage.extra
            if (params != null) {
                // TextUtils.isEmpty is true for both null and "". So only when neither "pic" nor
                // "bigPic" has a value is the picture-less notification used; if either key is
                // set, showNotify is called.
                if (TextUtils.isEmpty(params["pic"]) && TextUtils.isEmpty(params["bigPic"])) {
                    NotifierHelper.showNotifyWithoutPic(params)
                } else {
                    NotifierHelper.showNotify(params)
                }
            }
        }
    }

    override fun onRegisterResult(context: Context, pushWay: PushWay) {
        Logger2.debug("push--onRegisterResult", pushWay.token)
        // The push way's type is sent as its string form, next to the app type key and the token.
        MemberApi.registerPushToken(IntentKeys.APP_TYPE, pushWay.token, pushWay.type.toString(), ResponseCallback())
    }

}
