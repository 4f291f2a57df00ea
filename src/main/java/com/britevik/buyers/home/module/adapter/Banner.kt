package com.britevik.buyers.home.module.adapter

import com.britevik.components.module.specail.SpecialContent
import com.britevik.httpclient.modle.BaseResponse

/**
 * The banners at the top of the home feed.
 */
data class Banner(var content: ArrayList<SpecialContent>? = null) : BaseResponse()
