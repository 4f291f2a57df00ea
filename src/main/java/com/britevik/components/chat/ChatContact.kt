package com.britevik.components.chat

import com.britevik.common.context.ContextHolder
import com.britevik.common.context.ContextSource
import com.britevik.components.module.ChatNowInfo
import com.britevik.widget.common.callback.ContentCallback

/**
 * <p>Title:     ChatContact</p>
 */
interface ChatContact {

    /**
     * Callbacks reach the view by casting the presenter's context to this. If the context does not
     * implement it, results are silently dropped.
     */
    interface View: ContextSource, ContentCallback{
        /**
         * The callback to update view when chat now info is loaded.
         *
         * @param chatNowInfo The instance of chat now info
         */
        fun onInfoLoaded(chatNowInfo: ChatNowInfo?)

        /**
         * The callback to be called when server return a error.
         *
         * @param message The message of the error
         */
        fun onError(message: String?)
    }

    /**
     * The context lives in ContextHolder. Callbacks check hasContext before using it, so late
     * responses after release are ignored.
     */
    abstract class Presenter : ContextHolder() {
        /**
         * The callback to handle logic when user click 'chat now'.
         *
         */
        abstract fun startChat()

        /**
         * Get the instance of chat now info.
         *
         * @return The instance of chat now info.
         */
        abstract fun getChatNowInfo(): ChatNowInfo?

        /**
         * Open chat with pre-loading chat now info.
         */
        abstract fun openChat()

        /**
         * Request the chat now info from server.
         *
         * @param companyId The company ID
         * @param productId The product ID
         */
        abstract fun requestChatNow(companyId: String?, productId: String?)
    }
}
