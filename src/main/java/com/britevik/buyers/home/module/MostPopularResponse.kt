/*
 * The server's answer carrying the most-popular section, null by default.
 */
package com.britevik.buyers.home.module

import com.britevik.httpclient.modle.BaseResponse

data class MostPopularResponse(var content: MostPopularDataContent? = null) : BaseResponse()
