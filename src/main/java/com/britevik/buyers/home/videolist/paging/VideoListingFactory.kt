/*
 * Connects a LivePagedList to VideoDataSourceFactory and exposes its state and controls as a
 * Listing. The refresh and network states switch to whichever source the factory posted most
 * recently. Refresh and retry act on that same current source.
 */
package com.britevik.buyers.home.videolist.paging

import android.arch.lifecycle.Transformations
import android.support.annotation.MainThread
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import com.britevik.buyers.home.module.video.VideoItem
import com.britevik.buyers.home.paging.Listing

class VideoListingFactory {


    /**
     * 这个方法可以让你创建一个 视频列表集合
     * @param pageSize int 初始加载数量及预取距离
     */
    @MainThread
    fun createListing(pageSize: Int): Listing<VideoItem> {

        val sourceFactory = VideoDataSourceFactory()

        val config = PagedList.Config.Builder()
                .setInitialLoadSizeHint(pageSize)
                .setPrefetchDistance(pageSize)
                .setPageSize(10)
                .build()

        val livePagedList = LivePagedListBuilder(sourceFactory, config).build()

        val refreshState = Transformations.switchMap(sourceFactory.sourceData) {
            it.refreshState
        }

        val networkState = Transformations.switchMap(sourceFactory.sourceData) {
            it.networkState
        }

        return Listing(
                pagedList = livePagedList,
                networkState = networkState,
                refreshState = refreshState,
                refresh = {
                    sourceFactory.sourceData.value?.invalidate()
                },
                retry = {
                    sourceFactory.sourceData.value?.retry()
                })
    }

}
