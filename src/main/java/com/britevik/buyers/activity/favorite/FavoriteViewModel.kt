/*
 * Exposes a paged favorites list, its network state and its refresh state to the UI. The
 * repository's Listing is loaded once at construction into repoResult. Each exposed LiveData
 * follows the current Listing through switchMap, so setting a new Listing would switch all three
 * together. retry and refresh forward to that Listing's own callbacks.
 */
package com.britevik.buyers.activity.favorite

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import android.arch.lifecycle.ViewModel
import android.arch.paging.PagedList
import com.britevik.buyers.activity.favorite.paging.FavoritesRepository
import com.britevik.buyers.home.paging.Listing
import com.britevik.buyers.home.paging.NetworkState
import com.britevik.components.module.FavouriteType

/**
 * By default the repository lists product favorites.
 */
class FavoriteViewModel constructor(repository: FavoritesRepository = FavoritesRepository(FavouriteType.Product.toString())) : ViewModel() {

    companion object {
        const val pageSize: Int = 20
    }

    private val repoResult = MutableLiveData<Listing<Any>>()

    fun delete() {
    }

    init {
        repoResult.value = repository.loadFavorites(pageSize)
    }

    val foviritePageLiveData: LiveData<PagedList<Any>> =
            Transformations.switchMap(repoResult, PagedListMapper)

    val networkState: LiveData<NetworkState> = Transformations.switchMap(repoResult, NetworkStateMapper)

    val refreshState: LiveData<NetworkState> = Transformations.switchMap(repoResult, RefreshStateMapper)

    /**
     * Does nothing while repoResult holds no Listing.
     */
    fun retry() {
        val listing = repoResult?.value
        listing?.retry?.invoke()
    }

    fun refresh() {
        val listing = repoResult.value
        listing?.refresh?.invoke()
    }

}
