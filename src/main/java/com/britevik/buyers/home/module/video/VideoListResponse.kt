package com.britevik.buyers.home.module.video

import com.britevik.httpclient.modle.BaseResponse

/**
 * One page of product videos.
 */
data class VideoListResponse(var content: ArrayList<VideoItem>? = null) : BaseResponse()
