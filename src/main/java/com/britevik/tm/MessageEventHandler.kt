/*
 * Reacts to chat SDK message events by sending login info again for the given activity.
 */
package com.britevik.tm

import android.app.Activity
import com.zennoza.tm.tminner.android.pojo.viewmodel.TMessageEvent
import com.britevik.tm.login.ChatMessageSender
import com.zennoza.tm.tminner.android.pojo.sdkbean.account.UserInfoModel

class MessageEventHandler : com.tm.support.mic.tmsupmicsdk.g.MessageEventHandler {

    override fun onMessageEvent(activity: Activity?, messageEvent: TMessageEvent?) {
        if (activity == null || messageEvent == null) return
        when (messageEvent.type) {
            // Types 3006 and 3004 send the fixed code 10003, and 3009 sends the code from the
            // event's user info; other types are ignored.
            3006, 3004 -> {
                ChatMessageSender.getInstance().sendLoginInfo(activity, 10003)
            }
            3009 -> {

                // If the data is not a UserInfoModel, handling stops without sending.
                val userInfoModel = messageEvent.data as? UserInfoModel ?: return
                ChatMessageSender.getInstance().sendLoginInfo(activity, userInfoModel.code)

            }
            else -> {
            }
        }
    }

}
