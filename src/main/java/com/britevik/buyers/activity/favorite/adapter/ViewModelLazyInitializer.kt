/*
 * Supplies a company favorites view model when it is invoked, so it can serve as a lazy
 * initializer.
 */
package com.britevik.buyers.activity.favorite.adapter

import com.britevik.buyers.activity.favorite.FavoriteViewModel

/**
 * 说明： ViewModel 的创建方法
 */
object ViewModelLazyInitializer : () -> FavoriteViewModel {

    override fun invoke(): FavoriteViewModel {
        // Each call builds a new factory and a new view model.
        return FavoriteViewModelFactory().create(FavoriteViewModel::class.java)
    }
}
