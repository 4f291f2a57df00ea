/*
 * Takes the chat-now response, stores its content on the presenter and shows it, or shows an
 * error. Each handler returns early once the presenter has no context.
 */
package com.britevik.buyers.widget.product.detail.active

import com.britevik.components.module.ChatNowResponse
import com.britevik.httpclient.HttpCallback
import com.britevik.httpclient.modle.HttpResponseCodeDefine

class ChatNowCallback(private val presenter: ActiveProductDetailPresenter) : HttpCallback() {

    override fun onSuccess(data: Any?) {
        if (!presenter.hasContext()) return
        val response = data as ChatNowResponse
        presenter.chatNowInfo = response.content
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showChatNowInfo(presenter.chatNowInfo)
    }

    override fun onFailure(message: String?) {
        if (!presenter.hasContext()) return
        // A failure is passed on with the UNKNOWN code, so the view gets it through showError just
        // like a server error.
        onError(HttpResponseCodeDefine.UNKNOWN.toString(), message)
    }

    override fun onError(code: String?, message: String?) {
        if (!presenter.hasContext()) return
        (presenter.getContext() as? ActiveProductDetailContact.View)?.showError(message)
    }
}
