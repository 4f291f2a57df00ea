/*
 * Implements ChatNowLauncher. One method opens ChatListActivity with the chat's product and
 * company data and the contact taken from chatNowInfo. The other reports whether the MTSDKCore TCP
 * link is down.
 */
package com.britevik.buyers.activity.components

import android.app.Activity
import android.content.Intent
import com.zennoza.tm.tminner.mtcore.MTSDKCore
import com.britevik.buyers.activity.module.MailSendTarget
import com.britevik.components.chat2.ChatNowLauncher
import com.britevik.components.module.Chat
import com.britevik.components.module.ChatNowInfo
import com.tm.support.mic.tmsupmicsdk.activity.ChatListActivity

class ChatLauncher : ChatNowLauncher {
    /**
     * 打开并发起即时通话
     * @param activity Activity
     * @param chat Chat?
     * @param chatNowInfo ChatNowInfo?
     */
    override fun openChatNow(activity: Activity, chat: Chat?, chatNowInfo: ChatNowInfo?) {
        // Without a chat no screen opens. A null chatNowInfo still opens it, with null contact
        // extras.
        chat ?: return
        val intent = Intent(activity, ChatListActivity::class.java)
        intent.putExtra("chat_type_key", 0)
        intent.putExtra("chat_id_key", chatNowInfo?.tmUserId)
        intent.putExtra("chat_default_name", chatNowInfo?.fullName)
        intent.putExtra("companyStatus", chatNowInfo?.comStatus)
        // The send target is fixed to SendByProductId, which matches the productId extra below.
        intent.putExtra("mailSendTarget", MailSendTarget.getValue(MailSendTarget.SendByProductId))
        intent.putExtra("subject", chat.productName)
        intent.putExtra("companyName", chat.companyName)
        intent.putExtra("companyId", chat.companyId)
        intent.putExtra("productId", chat.productId)
        intent.putExtra("quiry_flag", "1")
        intent.putExtra("catCode", chat.categoryCode)
        activity.startActivity(intent)
    }

    /**
     * 判断TM的tcp连接是否断开
     */
    override fun isTmDisconnected(): Boolean {
        // This is the inverse of onTcpConnectStatus: true only while the TCP connection is down.
        if (!MTSDKCore.getDefault().onTcpConnectStatus()) {//tcp没有连接上
            return true
        }
        return false
    }
}
