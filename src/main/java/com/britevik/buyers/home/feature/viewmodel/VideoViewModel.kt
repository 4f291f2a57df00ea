/*
 * Holds one paged video Listing in a LiveData and derives the list, the paging state and the
 * refresh state from it with switchMap, so setting a new Listing re-points all three streams at
 * once. refresh and retry forward to the current Listing's callbacks.
 */
package com.britevik.buyers.home.feature.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.paging.PagedList
import com.britevik.buyers.home.module.video.VideoItem
import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.videolist.paging.VideoListingFactory

/**
 * ViewModel providing the paged product-video list.
 */
class VideoViewModel constructor(repository: VideoListingFactory = VideoListingFactory()) : ViewModel() {

    companion object {
        const val PAGE_SIZE = 10
    }

    private val repoResult = MutableLiveData<Listing<VideoItem>>()
    val videos: LiveData<PagedList<VideoItem>> = Transformations.switchMap(repoResult, VideoPostsMapper)
    val networkState: LiveData<NetworkState> = Transformations.switchMap(repoResult, VideoNetworkStateMapper)
    val refreshState: LiveData<NetworkState> = Transformations.switchMap(repoResult, VideoRefreshStateMapper)

    init {
        // Set in init so observers get a stream as soon as they subscribe; pages are requested 10
        // items at a time.
        repoResult.value = repository.createListing(PAGE_SIZE)
    }

    fun refresh() {
        repoResult.value?.refresh?.invoke()
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }
}
