/*
 * The server's answer to a picture search; content is null by default.
 */
package com.britevik.buyers.search.module.pic

import com.britevik.httpclient.modle.BaseResponse

class PicSearchResultResponse : BaseResponse() {
    var content: PicSearchResultContent? = null
}
