package com.britevik.tm

import android.app.Activity
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent
import com.britevik.tm.login.ChatMessageSender

class MessageEventHandler : com.tm.support.mic.tmsupmicsdk.handler.MessageEventHandler {

    override fun onMessageEvent(activity: Activity?, messageEvent: TMessageEvent?) {
        if (activity == null || messageEvent == null) return
        when (messageEvent.type) {
            3006, 3004 -> {
                ChatMessageSender.getInstance().sendLoginInfo(activity, 10003)
            }
            3009 -> {

                val userInfoModel = messageEvent.userInfoModel ?: return
                ChatMessageSender.getInstance().sendLoginInfo(activity, userInfoModel.code)

            }
            else -> {
            }
        }
    }

}
