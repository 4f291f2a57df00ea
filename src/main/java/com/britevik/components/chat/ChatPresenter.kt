package com.britevik.components.chat

import android.app.Activity
import android.os.Handler
import android.text.TextUtils
import com.britevik.components.R
import com.britevik.components.api.RequestApi
import com.britevik.components.constants.Constants2.TIMEOUT_MILLIS
import com.britevik.components.chat2.ChatNowLauncher
import com.britevik.components.module.Chat
import com.britevik.components.module.ChatNowInfo
import com.britevik.widget.common.analytics.ExpandListenerRegistry
import com.britevik.widget.dialog.LoadingDialog

/**
 * <p>Title:     ChatPresenter</p>
 */
class ChatPresenter(activity: Activity, chat: Chat) : ChatContact.Presenter() {

    /**
     * The activity instance.
     */
    internal var activity: Activity? = activity

    /**
     * The chat instance.
     */
    var chat: Chat? = chat

    /**
     * The chat now instance.
     */
    private var chatNowInfo: ChatNowInfo? = null

    /**
     * The handler instance.
     */
    val handler: Handler = ChatTimeoutHandler(this, activity)

    /**
     * Get the instance of chat now info.
     *
     * @return The instance of chat now info.
     */
    override fun getChatNowInfo(): ChatNowInfo? {
        return chatNowInfo
    }

    /**
     * Set the instance of chat now info.
     *
     * @param chatNowInfo The instance of chat now info
     */
    internal fun setChatNowInfo(chatNowInfo: ChatNowInfo?) {
        this.chatNowInfo = chatNowInfo
    }

    /**
     * The callback to handle logic when user click 'chat now'.
     *
     */
    override fun startChat() {
        // A non-empty tmUserId counts as info already loaded, so no request is made.
        if (!TextUtils.isEmpty(chatNowInfo?.tmUserId)) {
            openChat()
        } else {
            // With a null chat nothing happens, not even the loading dialog.
            chat?.let {
                // The dialog is non-cancelable, so the user cannot dismiss it while the request
                // runs.
                LoadingDialog.getInstance().showNotCancelable(activity, activity
                        ?.getString(R.string.mic_loading))

                requestChatNow(it.companyId, it.productId)
            }
        }
    }

    /**
     * Open chat with pre-loading chat now info.
     */
    override fun openChat() {
        // If isTmDisconnected is true, this only shows the loading dialog and schedules the timeout.
        // openChatNow runs only when it is false.
        if (ExpandListenerRegistry.findListener(
                        ChatNowLauncher::class.java).isTmDisconnected()) {
            LoadingDialog.getInstance().showNotCancelable(activity,
                    activity?.getString(R.string.loading))

            // After TIMEOUT_MILLIS (10000 ms), ChatTimeoutHandler shows an error toast and
            // dismisses the dialog if it is still showing.
            handler.sendEmptyMessageDelayed(1, TIMEOUT_MILLIS)
            return
        }

        (ExpandListenerRegistry.findListener(ChatNowLauncher::class.java))
                .openChatNow(activity!!, chat, getChatNowInfo())
    }

    /**
     * Request the chat now info from server.
     *
     * @param companyId The company ID
     * @param productId The product ID
     */
    override fun requestChatNow(companyId: String?, productId: String?) {
        // Each request gets a new callback, which reports to the view through this presenter's
        // context.
        RequestApi.fetchChatNowInfo(ChatNowCallback(this), companyId, productId)
    }

}
