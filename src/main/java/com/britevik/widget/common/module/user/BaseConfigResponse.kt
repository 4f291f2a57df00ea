/*
 * Adds an optional, initially null BaseConfigContent to a BaseResponse.
 */
package com.britevik.widget.common.module.user

import com.britevik.httpclient.modle.BaseResponse

data class BaseConfigResponse(var content : BaseConfigContent? = null) : BaseResponse()
