/*
 * ViewModel factory that ignores the requested class and always builds a FavoriteViewModel over a
 * FavoritesRepository for the product favorites type.
 */
package com.britevik.buyers.activity.favorite.list

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.britevik.buyers.activity.favorite.FavoriteViewModel
import com.britevik.buyers.activity.favorite.paging.FavoritesRepository
import com.britevik.components.module.FavouriteType

internal class FavoriteViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val favoritesSourceType = FavouriteType.Product.toString()
        val repository = FavoritesRepository(favoritesSourceType)
        // The unchecked cast only holds when the caller asks for FavoriteViewModel or one of its
        // supertypes; any other class fails where the caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return FavoriteViewModel(repository) as T
    }
}
