/*
 * Builds a new VideoDataSource each time the paging library asks for one and publishes it through
 * sourceData, so observers can follow the latest source.
 */
package com.britevik.buyers.home.videolist.paging

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource
import com.britevik.buyers.home.module.video.VideoItem

class VideoDataSourceFactory : DataSource.Factory<String, VideoItem>() {

    val sourceData = MutableLiveData<VideoDataSource>()
    override fun create(): DataSource<String, VideoItem> {
        val source = VideoDataSource()
        sourceData.postValue(source)
        return source
    }
}
