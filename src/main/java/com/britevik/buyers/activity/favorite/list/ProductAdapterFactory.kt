/*
 * Builds a FavoriteProductAdapter whose Glide requests follow the fragment's lifecycle. Its retry
 * callback refreshes the fragment's view model.
 */
package com.britevik.buyers.activity.favorite.list

import com.bumptech.glide.Glide

internal class ProductAdapterFactory(val fragment: FavoriteProductFragment) : () -> FavoriteProductAdapter {

    override fun invoke(): FavoriteProductAdapter {
        return FavoriteProductAdapter(
                Glide.with(fragment),
                retryCallback = RetryAction(this)
        )
    }
}
