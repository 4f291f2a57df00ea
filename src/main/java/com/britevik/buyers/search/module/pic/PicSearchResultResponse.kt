package com.britevik.buyers.search.module.pic

import com.britevik.httpclient.modle.BaseResponse

data class PicSearchResultResponse(var content: PicSearchResultContent? = null) : BaseResponse()
