/*
 * Loads video items page by page for the paging library, keeping its own page counter instead of
 * reading the page keys it hands out. loadInitial and loadAfter both request the current pageIndex
 * and advance it after each non-empty page, so requests go 1, 2, 3 in turn. Results and failures
 * are reported through two LiveData fields: refreshState for the first page and networkState for
 * later ones. On failure a closure that repeats the same load is stored, and retry runs it once.
 */
package com.britevik.buyers.home.videolist.paging

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PageKeyedDataSource
import android.arch.paging.PageKeyedDataSource.LoadCallback
import android.arch.paging.PageKeyedDataSource.LoadInitialCallback
import android.arch.paging.PageKeyedDataSource.LoadInitialParams
import android.arch.paging.PageKeyedDataSource.LoadParams
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.home.module.video.VideoItem
import com.britevik.buyers.home.module.video.VideoListResponse
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.httpclient.callback.HttpCallback

class VideoDataSource : PageKeyedDataSource<String, VideoItem>() {

    /**
     * Next page number to request; starts at 1 for each new instance and only grows after a
     * non-empty response.
     */
    var pageIndex = 1

    val networkState = MutableLiveData<NetworkState>()

    val refreshState = MutableLiveData<NetworkState>()

    /**
     * Holds the last failed load. It is cleared before it runs, so a second retry call does
     * nothing until another failure stores a new closure.
     */
    private var retryAction: (() -> Unit)? = null

    fun retry() {
        val action = retryAction
        retryAction = null
        action?.invoke()
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, VideoItem>) {
        refreshState.postValue(NetworkState.LOADING)

        val httpCallback = object : HttpCallback<VideoListResponse>(null, {
            // A response without content is handled like a failure with an empty message, so it
            // also becomes retryable.
            if (it.content != null) handleInitialResponse(it, callback) else sendInitialLoad(params, "", callback)
        }, { _, msg ->
            sendInitialLoad(params, msg.orEmpty(), callback)
        }) {}

        HomeDataRepository.getPagedProducts(httpCallback, pageIndex, params.requestedLoadSize)
    }

    private fun sendInitialLoad(params: LoadInitialParams<String>, msg: String, callback: LoadInitialCallback<String, VideoItem>) {
        retryAction = null
        networkState.postValue(NetworkState.IDLE)
        refreshState.postValue(NetworkState.IDLE)
        // Repeats loadInitial with the same params and callback, so a retried first page still
        // reaches the original initial callback.
        retryAction = {
            loadInitial(params, callback)
        }
        refreshState.postValue(NetworkState.error(msg))
    }

    private fun handleInitialResponse(it: VideoListResponse, callback: LoadInitialCallback<String, VideoItem>) {
        val result = it.content
        retryAction = null
        networkState.postValue(NetworkState.IDLE)
        refreshState.postValue(NetworkState.IDLE)
        // A null content list sends nothing to the callback.
        result?.let {
            // An empty first page marks the end of the list and passes null keys, so the paging
            // library asks for no further pages.
            if (it.isEmpty()) {
                refreshState.postValue(NetworkState.ENDOFLIST)
                callback.onResult(it, null, null)
            } else {
                // 首次加载固定使用前一页键 "1"、后一页键 "2"
                callback.onResult(it, "1", "2")
                // After the first page, pageIndex moves from 1 to 2, which matches the "2" key
                // given above.
                pageIndex++
            }
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, VideoItem>) {
        networkState.postValue(NetworkState.LOADING)

        val httpCallback = object : HttpCallback<VideoListResponse>(null, {
            handleAfterResponse(it, callback)
        }, { _, msg ->
            sendAfterLoad(params, msg.orEmpty(), callback)
        }) {}

        // params.key is not read; the request uses pageIndex, for example 2 right after the first
        // page.
        HomeDataRepository.getPagedProducts(httpCallback, pageIndex, params.requestedLoadSize)
    }

    private fun sendAfterLoad(params: LoadParams<String>, msg: String, callback: LoadCallback<String, VideoItem>) {
        retryAction = null
        networkState.postValue(NetworkState.IDLE)
        refreshState.postValue(NetworkState.IDLE)
        // Stores a closure that repeats this loadAfter with the same params and callback.
        retryAction = {
            loadAfter(params, callback)
        }
        networkState.postValue(NetworkState.error(msg))
    }

    private fun handleAfterResponse(it: VideoListResponse, callback: LoadCallback<String, VideoItem>) {
        val result = it.content
        retryAction = null
        networkState.postValue(NetworkState.IDLE)
        refreshState.postValue(NetworkState.IDLE)

        result?.let {
            if (it.isEmpty()) {
                // A null next key stops further loadAfter calls.
                callback.onResult(it, null)
            } else {
                // With pageIndex at 2, this reports key "3" and then raises pageIndex to 3 for the
                // next request.
                callback.onResult(it, (pageIndex + 1).toString())
                pageIndex++
            }
        }
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, VideoItem>) {

    }
}
