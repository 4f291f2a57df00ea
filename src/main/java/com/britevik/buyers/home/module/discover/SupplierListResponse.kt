package com.britevik.buyers.home.module.discover

import com.britevik.httpclient.modle.BaseResponse

/**
 * One page of supplier cards.
 */
data class SupplierListResponse(var content: ArrayList<SupplierInfo>? = null) : BaseResponse()
