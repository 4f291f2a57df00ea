/*
 * Declares chat launching as an ExpandListener: openChatNow takes an activity with nullable chat
 * and info, and isTmDisconnected reports a status flag.
 */
package com.britevik.components.chat2

import android.app.Activity
import com.britevik.components.module.Chat
import com.britevik.components.module.ChatNowInfo
import com.britevik.widget.common.callback.ExpandListener

interface ChatNowLauncher : ExpandListener {
    fun openChatNow(
        activity: Activity,
        chat: Chat?,
        info: ChatNowInfo?,
    )

    fun isTmDisconnected(): Boolean
}
