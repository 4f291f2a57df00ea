package com.britevik.videoplayer

/**
 * 视频数据模型
 */
data class SimpleVideo(
        /**
         * 视频地址
         */
        var url: String,
        /**
         * 标题
         */
        var title: String,
        /**
         * 第一帧或者封面
         */
        var thumb: String = ""
)
