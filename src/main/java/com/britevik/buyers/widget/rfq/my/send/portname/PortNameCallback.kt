/*
 * Receives the port query reply and hands its port list and time stamp to the manager for saving.
 */
package com.britevik.buyers.widget.rfq.my.send.portname

import com.britevik.buyers.widget.rfq.module.http.port.PortNameResponse
import com.britevik.httpclient.HttpCallback

/**
 * request ports from server
 */
class PortNameCallback(private val manager: PortNameManager) : HttpCallback() {

    override fun onSuccess(data: Any?) {
        val response = data as PortNameResponse
        // Nothing is saved when the content or port list is null.
        response.content?.ports?.let { manager.updateList(it, response.content?.timeStamp) }
    }

    /**
     * A failed request is ignored, so the saved file and time stamp stay as they were.
     */
    override fun onFailure(description: String?) {}
}
