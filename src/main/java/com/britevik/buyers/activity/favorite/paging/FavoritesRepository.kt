/*
 * Wires a FavoritesDataSourceFactory into a LivePagedListBuilder and packages the result as a
 * Listing. The status LiveData switch to the newest data source as the factory posts it. Refresh
 * and retry act on that source's value and do nothing before the first source exists. Refresh
 * invalidates the source, so the factory creates a new one that loads from the start.
 */
package com.britevik.buyers.activity.favorite.paging

import android.arch.lifecycle.Transformations
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.support.annotation.MainThread
import com.britevik.buyers.home.paging.Listing

class FavoritesRepository {
    var sourceType = ""
    constructor(type:String){
        sourceType = type
    }

    @MainThread
    fun loadFavorites(pageSize: Int): Listing<Any> {
        val sourceFactory = FavoritesDataSourceFactory(sourceType)

        val livePagedList = LivePagedListBuilder(sourceFactory, PagedList.Config.Builder()
                .setPageSize(pageSize)
                .setInitialLoadSizeHint(pageSize)
                .setPrefetchDistance(10)
                .build()).build()


        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData, {
            it.afterState
        })

        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData, {
            it.initialState
        })
        return Listing(
                pagedList = livePagedList,

                networkState = networkState,
                refreshState = refreshState,
                refresh = {
                    sourceFactory.sourceLiveData.value?.invalidate()
                },
                retry = {
                    sourceFactory.sourceLiveData.value?.retry()
                }
        )
    }

}
