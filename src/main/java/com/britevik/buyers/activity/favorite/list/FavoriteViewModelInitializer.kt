/*
 * Provider that builds a new FavoriteViewModel through FavoriteViewModelFactory on each call.
 */
package com.britevik.buyers.activity.favorite.list

import com.britevik.buyers.activity.favorite.FavoriteViewModel

internal object FavoriteViewModelInitializer : () -> FavoriteViewModel {

    override fun invoke(): FavoriteViewModel {
        return FavoriteViewModelFactory().create(FavoriteViewModel::class.java)
    }
}
