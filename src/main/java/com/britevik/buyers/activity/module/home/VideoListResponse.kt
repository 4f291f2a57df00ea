/*
 * Carries video list content inside the shared base response, and the content defaults to null.
 */
package com.britevik.buyers.activity.module.home

import com.britevik.httpclient.modle.BaseResponse

data class VideoListResponse(
        var content: VideoListContent? = null
) : BaseResponse()
