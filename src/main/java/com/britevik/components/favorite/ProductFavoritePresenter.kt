package com.britevik.components.favorite

import android.widget.ImageView
import com.britevik.components.api.RequestApi
import com.britevik.components.module.FavouriteType

/**
 * <p>Title:     ProductFavoritePresenter</p>
 */
class ProductFavoritePresenter : FavoriteContact.Presenter() {
    /**
     * Add the specified product to the favorite list.
     *
     * @param productId The product id
     * @param remark    The reason of adding favorite
     * @param view      The image view of favorite
     */
    override fun addFavorite(productId: String?, remark: String?, view: ImageView?) {
        // ProductAddCallback handles the result. On success it marks producthistory rows matching
        // this productId.
        RequestApi.postInquiryRecord(ProductAddCallback(this, productId, view),
                FavouriteType.Product.toString(), productId, "0", "", remark, "1")
    }

    /**
     * Remove the specified product from the favorite list.
     *
     * @param productId The product id
     */
    override fun removeFavorite(productId: String?, view: ImageView?) {
        // ProductRemoveCallback handles the result. On success it clears the flag on rows matching
        // this productId.
        RequestApi.submitSourceRecord(
                ProductRemoveCallback(this, productId, view),
                productId, FavouriteType.Product.toString())
    }


}
