/*
 * Builds a FavoritesDataSource of the stored source type on each create() call and posts it to
 * sourceLiveData, so observers follow whichever source is current.
 */
package com.britevik.buyers.activity.favorite.paging

import android.arch.lifecycle.MutableLiveData
import android.arch.paging.DataSource

class FavoritesDataSourceFactory : DataSource.Factory<String, Any> {
    var sourceType = ""
    constructor(type:String){
        sourceType = type
    }
    val sourceLiveData = MutableLiveData<FavoritesDataSource>()

    override fun create(): DataSource<String, Any> {
        val source = FavoritesDataSource(sourceType)
        sourceLiveData.postValue(source)
        return source
    }
}
