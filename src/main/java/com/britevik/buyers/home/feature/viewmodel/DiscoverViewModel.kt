/*
 * Holds one paged supplier listing for the discover screen and exposes its page list, load state
 * and refresh state as LiveData. The init block builds the listing in pages of PAGE_SIZE and
 * stores it in repoResult. All three streams follow repoResult through switchMap, so they stay
 * tied to whichever Listing it holds.
 */
package com.britevik.buyers.home.feature.viewmodel

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel

import android.arch.paging.PagedList

import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.buyers.home.paging.source.ListingFactory
import com.britevik.buyers.home.module.discover.SupplierInfo

/**
 * ViewModel providing the paged discover supplier list.
 */
class DiscoverViewModel constructor(repository: ListingFactory = ListingFactory()) : ViewModel() {
    companion object {
        const val PAGE_SIZE = 10
    }

    /**
     * Setting a new Listing here makes all three switchMap streams drop the old Listing's LiveData
     * and observe the new one.
     */
    private val repoResult = MutableLiveData<Listing<SupplierInfo>>()
    val posts: LiveData<PagedList<SupplierInfo>> = Transformations.switchMap(repoResult, PostsMapper)
    val networkState: LiveData<NetworkState> = Transformations.switchMap(repoResult, NetworkStateMapper)
    val refreshState: LiveData<NetworkState> = Transformations.switchMap(repoResult, RefreshStateMapper)

    init {
        repoResult.value = repository.createListing(PAGE_SIZE)
    }

    fun refresh() {
        // The safe calls make refresh and retry do nothing when no Listing is held or the Listing
        // has no such callback.
        repoResult.value?.refresh?.invoke()
    }

    fun retry() {
        repoResult.value?.retry?.invoke()
    }


}
