package com.britevik.buyers.activity.message

import cn.pelmelix.tm.PELMELIXCallback
import com.britevik.buyers.activity.R
import com.britevik.buyers.activity.application.BuyerApplication
import com.britevik.buyers.activity.module.push.MessageType
import com.britevik.buyers.activity.push.NotifierHelper
import org.json.JSONException
import org.json.JSONObject

/**
 * Shows each message of the customer-service chat as a notification that opens the chat.
 */
class TmMsgCallback : PELMELIXCallback.MsgCallback {

    override fun onMsg(msgJson: String?) {
        if (msgJson.isNullOrEmpty()) return
        val message = try {
            JSONObject(msgJson)
        } catch (e: JSONException) {
            return
        }
        val content = message.optString("content")
        if (content.isEmpty()) return
        NotifierHelper.showChatNotify(BuyerApplication.getAppContext().getString(R.string.app_name), content,
                MessageType.CUSTOMER_SERVICE, message.optString("msgId"), message.optString("fromUserId"),
                message.optString("chatId"), message.optString("fromUserName"))
    }
}
