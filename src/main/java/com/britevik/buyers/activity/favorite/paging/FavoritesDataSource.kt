/*
 * Loads favorites of one source type page by page for the paging library, turning each network
 * response into list items plus status updates on two LiveData fields. An initial load either
 * serves the shared favorites cache once or requests page "1", then hands on keys "1" and "2";
 * each later load requests its key and passes key+1 onward. Every response first clears the
 * pending retry and resets both states to idle; failures then store a lambda that repeats the
 * failed load, which retry() runs once. afterState reports the initial load (loading, empty or
 * error) while initialState reports later pages.
 */
package com.britevik.buyers.activity.favorite.paging

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.PageKeyedDataSource
import com.britevik.buyers.activity.module.favorite.FavoritesContent
import com.britevik.buyers.activity.module.favorite.FavoritesResponse
import com.britevik.buyers.activity.network.MemberApi
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.httpclient.callback.HttpCallback

class FavoritesDataSource(var sourceType:String) : PageKeyedDataSource<String, Any>() {

    /**
     * Status of later page loads, which the repository exposes as networkState.
     */
    val initialState = MutableLiveData<NetworkState>()
    /**
     * Status of the initial load, which the repository exposes as refreshState.
     */
    val afterState = MutableLiveData<NetworkState>()
    /**
     * Set only after a failed load; every response handler and retry() clear it.
     */
    private var retryAction: (() -> Any)? = null

    fun retry() {
        // Clearing before invoking means one retry() call repeats the failed load at most once,
        // and a new failure stores a fresh action.
        val prevRetry = retryAction
        retryAction = null
        if (null != prevRetry) {
            prevRetry.invoke()
        }
    }

    override fun loadInitial(params: LoadInitialParams<String>, callback: LoadInitialCallback<String, Any>) {
        afterState.postValue(NetworkState.loading())
        // Cached favorites are served once instead of a network request
        if(hasCachedFavorites()){
            val content = FavoritesContent()
            content.setData(ArrayList(getCachedFavorites()), sourceType)
            handleInitialResponse(FavoritesResponse(content),callback)
            // The cache is cleared only after its copy has been handed over, so the next
            // invalidation goes back to the network.
            getCachedFavorites().clear()
        } else {
            MemberApi.getFavorites(params.requestedLoadSize.toString(), "1", sourceType, object : HttpCallback<FavoritesResponse>(null, {
                // A response without content is handled as a failure with an empty message.
                if (it.content != null) handleInitialResponse(it, callback) else runInitialLoad(params, "", callback)
            }, { _, msg ->
                runInitialLoad(params, msg ?: "", callback)
            }) {})
        }
    }

    override fun loadAfter(params: LoadParams<String>, callback: LoadCallback<String, Any>) {
        initialState.postValue(NetworkState.loading())
        MemberApi.getFavorites(params.requestedLoadSize.toString(), params.key, sourceType, object : HttpCallback<FavoritesResponse>(null, {
            handleAfterResponse(it, callback, params.key)
        }, { _, msg ->
            runAfterLoad(params, msg ?: "", callback)
        }) {})
    }

    override fun loadBefore(params: LoadParams<String>, callback: LoadCallback<String, Any>) {
    }

    private fun runInitialLoad(params: LoadInitialParams<String>, msg: String, callback: LoadInitialCallback<String, Any>){
        retryAction = null
        initialState.postValue(NetworkState.idle())
        afterState.postValue(NetworkState.idle())
        retryAction = {
            this.loadInitial(params, callback)
        }
        afterState.postValue(NetworkState.error(msg))
    }

    private fun runAfterLoad(params: LoadParams<String>, msg: String, callback: LoadCallback<String, Any>){
        retryAction = null
        initialState.postValue(NetworkState.idle())
        afterState.postValue(NetworkState.idle())
        retryAction = {
            this.loadAfter(params, callback)
        }
        initialState.postValue(NetworkState.error(msg))
    }

    private fun handleInitialResponse(response: FavoritesResponse, callback: LoadInitialCallback<String, Any>){
        val content = response.content
        retryAction = null
        initialState.postValue(NetworkState.idle())
        afterState.postValue(NetworkState.idle())
        if(null != content) {
            // On an empty result the list gets no keys, so no further pages are requested.
            if (content.isResultEmpty(sourceType, true)) {
                afterState.postValue(NetworkState.empty())
                callback.onResult(emptyList(), null, null)
            } else {
                val list = content.getResultList(sourceType)
                val listData = list.toMutableList()
                // The first item carries the total count
                listData.add(0, content.getCount(sourceType))
                // Keys are the pageNo getFavorites asks for: page "1" came, page "2" is next.
                callback.onResult(listData, "1", "2")
            }
        }
    }

    private fun handleAfterResponse(response: FavoritesResponse,callback: LoadCallback<String, Any>,key: String){
        val content = response.content
        retryAction = null
        initialState.postValue(NetworkState.idle())
        afterState.postValue(NetworkState.idle())
        if(null != content) {
            if (content.isResultEmpty(sourceType, false)) {
                // A null next key stops loadAfter from being called again.
                callback.onResult(emptyList(), null)
            } else {
                val list = content.getResultList(sourceType)
                // The next key is the next page, so key "2" gives "3".
                callback.onResult(list, (key.toInt() + 1).toString())
            }
        }
    }

}
