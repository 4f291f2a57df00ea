/*
 * Loads suppliers page by page for the paging library, sending its own pageIndex counter as the
 * page number rather than the String keys. Each load posts running, then idle plus an empty or
 * failed state, to two LiveData. A failed load stores a closure that retry() replays with the same
 * params and callback.
 */
package com.britevik.buyers.home.paging.source

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PageKeyedDataSource
import com.britevik.buyers.home.click.DiscoverFragment
import com.britevik.buyers.home.data.HomeDataRepository
import com.britevik.buyers.home.module.discover.SupplierInfo
import com.britevik.buyers.home.module.discover.SupplierListResponse
import com.britevik.buyers.home.paging.NetworkState

class SupplierDataSource : PageKeyedDataSource<String, SupplierInfo>(){

    /**
     * Rises after each non-empty page: the initial load fetches page 1 and leaves 2, and the first
     * loadAfter fetches 2 and leaves 3.
     */
    var pageIndex: Int = 1
    private var retryCallback: (() -> Unit)? = null
    val refreshState = MutableLiveData<NetworkState>()
    val networkState = MutableLiveData<NetworkState>()

    /**
     * The stored retry is cleared before it runs, so each failure is retried once and a new
     * failure installs a fresh closure.
     */
    fun retry() {
        val prevRetry = retryCallback
        retryCallback = null
        prevRetry?.invoke()
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, SupplierInfo>) {
        networkState.postValue(NetworkState.running())
        // Null content is handled as a failure with an empty message; the stored comId, or an
        // empty string, goes as the last argument.
        HomeDataRepository.getPagedProductsByCompany(InitialLoadRequest(this, callback,
            params, null, { resp ->
            if (resp.content != null) onInitialLoadSuccess(resp, callback) else onInitialLoadError(params, "", callback)
        }) { _, msg ->
            onInitialLoadError(params, msg ?: "", callback)
        }, pageIndex, params.requestedLoadSize, DiscoverFragment.userSessionStore.load() ?: "")
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, SupplierInfo>) {
        refreshState.postValue(NetworkState.running())
        HomeDataRepository.getPagedProductsByCompany(AfterLoadRequest(this, callback,
            params, null, { resp ->
            onAfterLoadSuccess(resp, callback)
        }) { _, msg ->
            onAfterLoadError(params, msg ?: "", callback)
        }, pageIndex, params.requestedLoadSize)
    }

    /**
     * Paging only moves forward, so this request is never served.
     */
    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, SupplierInfo>) {
        //ignored
    }

    private fun onInitialLoadSuccess(resp: SupplierListResponse, callback: LoadInitialCallback<String, SupplierInfo>) {
        val contents = resp.content
        retryCallback = null
        refreshState.postValue(NetworkState.idle())
        // postValue delivers on the main thread and keeps only the latest pending value, so idle
        // followed at once by empty may reach observers as empty alone.
        networkState.postValue(NetworkState.idle())
        if (contents != null) {
            if (contents.isEmpty()) {
                networkState.postValue(NetworkState.empty())
                callback.onResult(contents, null, null)
            } else {
                //如果有保存的参数
                val href = DiscoverFragment.userSessionStore.load()
                // A non-empty first page consumes the comId saved by FavoriteClickListener, so
                // later initial loads no longer send it.
                if (!href.isNullOrBlank()) {
                    //清除
                    DiscoverFragment.userSessionStore.clear()
                }
                // A non-null next key lets the paging library call loadAfter; requests still read
                // pageIndex, not these keys.
                callback.onResult(contents, "1", "2")
                pageIndex++
            }
        }
    }

    private fun onInitialLoadError(params: LoadInitialParams<String>, msg: String, callback: LoadInitialCallback<String, SupplierInfo>) {
        retryCallback = null
        refreshState.postValue(NetworkState.idle())
        networkState.postValue(NetworkState.idle())
        retryCallback = {
            this.loadInitial(params, callback)
        }
        networkState.postValue(NetworkState.failed())
    }


    private fun onAfterLoadSuccess(resp: SupplierListResponse, callback: LoadCallback<String, SupplierInfo>) {
        val contents = resp.content
        retryCallback = null
        refreshState.postValue(NetworkState.idle())
        networkState.postValue(NetworkState.idle())
        // An empty page gives a null next key, which ends paging; otherwise pageIndex + 1 is
        // passed as the key.
        if (contents != null) {
            if (contents.isEmpty()) {
                callback.onResult(contents, null)
            } else {
                callback.onResult(contents,  (pageIndex + 1).toString())
                pageIndex++
            }
        }
    }

    private fun onAfterLoadError(params: LoadParams<String>, msg: String, callback: LoadCallback<String, SupplierInfo>) {
        retryCallback = null
        refreshState.postValue(NetworkState.idle())
        networkState.postValue(NetworkState.idle())
        retryCallback = {
            this.loadAfter(params, callback)
        }
        // Failure of a later page, with its message, is reported on refreshState.
        refreshState.postValue(NetworkState.failed(msg))
    }

}
