package com.britevik.buyers.widget.rfq.module.http.port

import com.britevik.httpclient.modle.BaseResponse

/**
 * The ports changed since the given time stamp, with the new time stamp.
 */
data class PortNameResponse(
        var content: PortNameContent? = null
) : BaseResponse() {
    data class PortNameContent(
            var ports: ArrayList<PortName>? = null,
            var timeStamp: String? = null
    )
}
