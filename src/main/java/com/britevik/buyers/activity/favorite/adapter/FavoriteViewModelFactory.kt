/*
 * Builds the favorites view model for company favorites, backing it with a repository keyed by the
 * company favourite type.
 */
package com.britevik.buyers.activity.favorite.adapter

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import com.britevik.buyers.activity.favorite.FavoriteViewModel
import com.britevik.buyers.activity.favorite.paging.FavoritesRepository
import com.britevik.components.module.FavouriteType

/**
 * 说明： 收藏夹 ViewModel 的创建方法
 */
class FavoriteViewModelFactory : ViewModelProvider.Factory {

    /**
     * Factory方法
     * */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val type = FavouriteType.Company.toString()
        val repository = FavoritesRepository(type)
        // The cast is unchecked, so a FavoriteViewModel is returned whatever class is requested.
        return FavoriteViewModel(repository) as T
    }
}
