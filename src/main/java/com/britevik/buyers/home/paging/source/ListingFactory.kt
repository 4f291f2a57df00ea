/*
 * Builds the supplier Listing: a LivePagedList over a SupplierDataSourceFactory, state LiveData
 * that follow whichever source the factory last created, and refresh and retry actions aimed at
 * that source.
 */
package com.britevik.buyers.home.paging.source

import android.arch.lifecycle.Transformations
import android.arch.paging.LivePagedListBuilder
import android.arch.paging.PagedList
import android.support.annotation.MainThread
import com.britevik.buyers.home.module.discover.SupplierInfo
import com.britevik.buyers.home.paging.Listing

class ListingFactory {

    /**
     * 创建供应商分页列表
     */
    @MainThread
    fun createListing(pageSize: Int): Listing<SupplierInfo> {
        val sourceFactory = SupplierDataSourceFactory()
        // The first load and each later page ask for pageSize items; the next page is fetched once
        // the user is within 6 items of the end.
        val config = PagedList.Config.Builder()
            .setPageSize(pageSize)
            .setInitialLoadSizeHint(pageSize)
            .setPrefetchDistance(6)
            .build()
        val livePagedList = LivePagedListBuilder(sourceFactory, config).build()
        // The Listing's refreshState follows the source's networkState, set by loadInitial, and
        // its networkState follows the source's refreshState, set by loadAfter.
        val refreshState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.networkState
        }
        val networkState = Transformations.switchMap(sourceFactory.sourceLiveData) {
            it.refreshState
        }

        // Invalidating makes the paging library ask the factory for a new source, whose pageIndex
        // restarts at 1; both actions do nothing before any source is posted.
        val refreshFun: () -> Unit = { sourceFactory.sourceLiveData.value?.invalidate() }
        val retryFun: () -> Unit = { sourceFactory.sourceLiveData.value?.retry() }
        return Listing(livePagedList, networkState, refreshState, refreshFun, retryFun)
    }


}
