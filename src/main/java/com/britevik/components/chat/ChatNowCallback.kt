/*
 * Receives ChatPresenter's chat-now response and hands the result to the presenter's context when
 * that is a ChatContact.View. Every path drops the result if presenter.hasContext is false, so no
 * info is stored then. onFailure reuses onError with the UNKNOWN code.
 */
package com.britevik.components.chat

import com.britevik.components.module.ChatNowResponse
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

/**
 * <p>Title:     ChatNowCallback</p>
 */
class ChatNowCallback internal constructor(
        /**
         * The presenter instance
         */
        internal val presenter: ChatPresenter
) : HttpCallback() {
    override fun onFailure(desc: String?) {
        if (!presenter.hasContext()) {
            return
        }

        onError(HttpResponseCodeDefine.UNKNOWN.toString(), desc)
    }

    override fun onSuccess(data: Any?) {
        if (!presenter.hasContext()) {
            return
        }

        // Data of any other type throws ClassCastException here.
        val response = data as ChatNowResponse
        presenter.setChatNowInfo(response.content)
        (presenter.getContext() as? ChatContact.View)?.onInfoLoaded(presenter.getChatNowInfo())
    }

    override fun onError(code: String?, desc: String?) {
        if (!presenter.hasContext()) {
            return
        }

        val callback = presenter.getContext() as? ChatContact.View?
        callback?.onError(desc)
    }
}
